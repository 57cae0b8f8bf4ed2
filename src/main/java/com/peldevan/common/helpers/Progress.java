package com.peldevan.common.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.peldevan.sunbeds.utility.LanguageFetcher;

/**
 * One app-wide, non-cancelable progress dialog: start() shows it (replacing one still showing),
 * stop() dismisses it.
 */
public class Progress {

    private static ProgressDialog progressDialog;

    public static void start(Context context) {
        stop();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(LanguageFetcher.getStringFromNetwork(context, "msg_loading"));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void stop() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window it was shown in is already gone.
            }
            progressDialog = null;
        }
    }
}
