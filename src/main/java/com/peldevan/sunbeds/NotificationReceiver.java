package com.peldevan.sunbeds;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.peldevan.R;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;

/**
 * Holder of the app-update reminder receiver.
 */
public class NotificationReceiver {

    private static final String CHANNEL_ID = "summerize_notification";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Fired by the alarm set when the user answers "later" to the optional update prompt. It sets
     * "isNotificationExpire" back to true, so the launch, login, password, phone and category
     * screens check the version and can show the prompt again. Unless a version check has since
     * reported the app up to date ("showNotification" set false), it also posts a notification
     * that opens the app.
     */
    public static class NotificationMessage extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PreferenceData.setBooleanPrefs(PreferenceData.PREF_ISNOTIFICATIONEXPIRE, context, true);
            if (!PreferenceData.getBooleanPrefs(PreferenceData.PREF_SHOWNOTIFICATION, context, true)) {
                return;
            }

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            // Opens the app as its launcher icon does (the launch screen runs the version check).
            Intent openApp = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (openApp == null) {
                return;
            }
            openApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openApp,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String title = LanguageFetcher.getStringFromNetwork(context, "str_update_available");
            String message = LanguageFetcher.getStringFromNetwork(context, "msg_update");
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(
                        CHANNEL_ID, "Summerize Notification", NotificationManager.IMPORTANCE_HIGH));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            Notification notification = builder
                    .setSmallIcon(R.mipmap.ic_noti_rest)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }
}
