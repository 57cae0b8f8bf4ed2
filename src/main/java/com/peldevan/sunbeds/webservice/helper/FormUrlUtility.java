/*
 * Builds a form-url-encoded body from string pairs and POSTs it over HttpURLConnection, returning
 * the reply body as one string whatever the status.
 */
package com.peldevan.sunbeds.webservice.helper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Form-url-encoded requests, used for the Viva access-token call.
 */
public class FormUrlUtility {

    /**
     * Encodes the pairs as key1=value1&key2=value2, each part UTF-8 url-encoded.
     */
    public static String getDataString(HashMap<String, String> params) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        // HashMap iteration order sets the pair order, so it need not match insertion order; the
        // first-flag puts '&' only between pairs.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
                first = false;
            else
                result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            // A null value becomes an empty value, so key "a b" with null encodes as "a+b=",
            // because URLEncoder writes a space as '+'.
            result.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * POSTs the encoded data with the given read timeout in milliseconds and returns the reply
     * text (the error stream's text for an error status).
     */
    public static String post(String url, String data, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setReadTimeout(timeout);
        // The same timeout also limits the connect; a timeout of 0 means wait without limit.
        connection.setConnectTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream os = connection.getOutputStream();
        os.write(data.getBytes("UTF-8"));
        os.close();

        // getResponseCode sends the request and reads the status; 400 and up switch to the error
        // stream, which can be null when there is no body.
        InputStream inputStream = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        StringBuilder stringBuilder = new StringBuilder();
        // With no stream the method returns "", not null.
        if (inputStream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            // readLine drops line breaks, so a reply "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
        }
        connection.disconnect();
        return stringBuilder.toString();
    }
}
