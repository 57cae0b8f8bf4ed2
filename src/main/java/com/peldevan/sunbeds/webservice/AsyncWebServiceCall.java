/*
 * Runs as an AsyncTask in three steps. onPreExecute opens the dialog on the main thread,
 * doInBackground performs the POST and stores statusCode and errorMessage in fields, and
 * onPostExecute reads them back on the main thread. Those fields are how the background step
 * passes its outcome to the callback. As with any AsyncTask, an instance can be executed only
 * once, so each request needs a new one.
 */
package com.peldevan.sunbeds.webservice;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.peldevan.sunbeds.utility.Debug;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a JSON object to a URL off the main thread and hands the reply text to
 * DelieverResponse.onDelieverResponse on the main thread, with the request code, the HTTP status,
 * the error text (null on success) and the bundle given here. Can show a progress dialog while
 * the call runs.
 */
public class AsyncWebServiceCall extends AsyncTask<Void, Void, String> {

    private static final String TAG = AsyncWebServiceCall.class.getSimpleName();

    private final DelieverResponse delieverResponse;
    private final String url;
    private final int requestCode;
    private final JSONObject body;
    private final boolean showProgress;
    private final String progressMessage;
    private final Bundle bundle;
    /**
     * Set only when showProgress is true and a context was found, which is why onPostExecute
     * checks it for null.
     */
    private ProgressDialog progressDialog;
    /**
     * Written on the background thread and read in onPostExecute; it stays 0 when the request
     * fails before a status line arrives.
     */
    private int statusCode;
    /**
     * Null for a status below 400; the HTTP reason phrase for 400 and above; the exception text
     * when the request throws.
     */
    private String errorMessage;

    /**
     * Delegates to the full constructor with no bundle, so the callback receives null as its
     * bundle.
     */
    public AsyncWebServiceCall(DelieverResponse delieverResponse, String url, int requestCode, JSONObject body, boolean showProgress, String progressMessage) {
        this(delieverResponse, url, requestCode, body, showProgress, progressMessage, null);
    }

    public AsyncWebServiceCall(DelieverResponse delieverResponse, String url, int requestCode, JSONObject body, boolean showProgress, String progressMessage, Bundle bundle) {
        this.delieverResponse = delieverResponse;
        this.url = url;
        this.requestCode = requestCode;
        this.body = body;
        this.showProgress = showProgress;
        this.progressMessage = progressMessage;
        this.bundle = bundle;
    }

    @Override
    protected void onPreExecute() {
        // Only a caller that is itself a Context, or a fragment with an activity, gets a dialog;
        // for any other caller no dialog is shown and nothing is reported.
        if (showProgress) {
            Context context = getContext();
            if (context != null) {
                // An indeterminate dialog with an empty title, shown on the main thread before
                // doInBackground starts.
                progressDialog = ProgressDialog.show(context, "", progressMessage, true);
            }
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedReader reader = null;
        try {
            Debug.i(TAG, "api : " + url + " REQUEST : " + body);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // HttpURLConnection only allows writing a request body when output is enabled.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            outputStream = connection.getOutputStream();
            // A null body sends an empty POST body, not the text "null".
            outputStream.write((body != null ? body.toString() : "").getBytes("UTF-8"));
            // Closing the stream finishes the request body before the response code is asked for.
            outputStream.close();

            // Blocks until the server's status line arrives.
            statusCode = connection.getResponseCode();
            // For 400 and above the body must come from getErrorStream, since getInputStream
            // throws there; the error stream can be null, in which case the result is an empty
            // string.
            InputStream inputStream = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            StringBuilder stringBuilder = new StringBuilder();
            if (inputStream != null) {
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so each line gets "\n" back: a reply of {}
                    // comes out as "{}\n".
                    stringBuilder.append(line).append("\n");
                }
                reader.close();
            }
            connection.disconnect();
            // An error status still returns the body text, so callbacks must check statusCode or
            // errorMessage, not just whether the result is non-null.
            if (statusCode >= 400) {
                errorMessage = connection.getResponseMessage();
            }
            Debug.e(TAG, "The Response is:::" + stringBuilder);
            return stringBuilder.toString();
        } catch (Exception e) {
            Debug.e(TAG, "Request failed : " + e);
            errorMessage = e.toString();
            return null;
        } finally {
            // Streams may already be closed on the success path; closing again is harmless, and
            // close errors are ignored.
            try {
                if (outputStream != null) outputStream.close();
                if (reader != null) reader.close();
            } catch (Exception ignored) {
            }
            // Running disconnect in finally releases the connection on the failure path too.
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // dismiss can throw when the activity is already gone, so the error is logged instead
            // of crashing before the callback runs.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Debug.e(TAG, "Dismiss failed : " + e);
            }
        }
        // The callback runs on the main thread with the state set in doInBackground; with a null
        // listener the reply is dropped.
        if (delieverResponse != null) {
            delieverResponse.onDelieverResponse(requestCode, statusCode, result, errorMessage, bundle);
        }
    }

    /**
     * The screen to show the dialog on: the caller itself, or its activity when it is a fragment.
     */
    private Context getContext() {
        // An activity that passes itself as the listener is used directly.
        if (delieverResponse instanceof Context) {
            return (Context) delieverResponse;
        }
        if (delieverResponse instanceof Fragment) {
            // getActivity returns null for a detached fragment, and then no dialog is shown.
            return ((Fragment) delieverResponse).getActivity();
        }
        return null;
    }
}
