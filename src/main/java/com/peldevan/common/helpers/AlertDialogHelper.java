package com.peldevan.common.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.peldevan.common.interfaces.OnClickInterface;
import com.peldevan.sunbeds.activity.ActivityLoginSignUp;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.Utility;

/**
 * Alert dialogs shared by the restaurant screens. Nothing is shown once the activity is finishing.
 */
public class AlertDialogHelper {

    /**
     * Tells the user the request could not reach the server; "Retry" runs the request again
     * through the given callback.
     */
    public static void alertInternetError(Activity activity, OnClickInterface onRetry) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(LanguageFetcher.getStringFromNetwork(activity, "connectivity_problem"))
                .setMessage(LanguageFetcher.getStringFromNetwork(activity, "msg_offline"))
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> {
                    dialog.dismiss();
                    if (onRetry != null) {
                        onRetry.onClick();
                    }
                })
                .setNegativeButton(LanguageFetcher.getStringFromNetwork(activity, "str_cancel"),
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Explains that the feature needs an account; "Sign in" opens the login / sign-up screen.
     */
    public static void showAlertWhenUserNotLogin(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(LanguageFetcher.getStringFromNetwork(activity, "str_signin"), (dialog, which) -> {
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, ActivityLoginSignUp.class));
                })
                .setNegativeButton(LanguageFetcher.getStringFromNetwork(activity, "str_cancel"),
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * A message with a single OK button.
     */
    public static void showAlertDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Utility.alert(activity, null, message);
    }
}
