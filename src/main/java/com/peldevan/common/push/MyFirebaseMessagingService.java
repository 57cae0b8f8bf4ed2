/*
 * Receives push messages and the messaging token, and turns each message into at most one system
 * notification. A new token is saved to preferences under "fcmToken". A message with a data
 * payload is routed by its "title" entry: "Expected_for_arrival" posts the "message" text
 * directly. Anything else is parsed from the JSON in "Info" by getDatafromPush and routed by its
 * notification_type, which decides the extras PeldevanHostActivity receives. A message with only a
 * notification payload posts its body; every route ends in sendNotification, and any exception
 * inside onMessageReceived is logged and dropped.
 */
package com.peldevan.common.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.peldevan.R;
import com.peldevan.sunbeds.activity.PeldevanHostActivity;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.LanguageFetcher;
import com.peldevan.sunbeds.utility.PreferenceData;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns incoming push messages into system notifications that open PeldevanHostActivity. The parsed
 * fields are instance state, so each message overwrites those of the previous one.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class
            .getSimpleName();
    /**
     * Starts as "" while the other parsed fields start null; after the first successful parse
     * every one of them holds a string, with "" for absent keys.
     */
    private String property_name="";
    private String notification_type,title,message,user_id,property_id,created,industry_type;

    /**
     * Called with each new registration token; the value replaces whatever was stored under
     * "fcmToken", and only a fixed message is logged, not the token itself.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e(TAG, "Refreshed token received");
        Log.d("pushdebug", "Refreshed token received");
        PreferenceData.setStringPrefs("fcmToken", getApplicationContext(), s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            // A non-empty data map takes the data route even if a notification payload is also
            // present; only messages without data fall through to the else branch.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                Map<String,String> data = remoteMessage.getData();
                String text = "";
                // A missing "title" leaves text as "", which matches no title check and, for
                // broadcasts, gives an empty notification title.
                if (data.containsKey("title")) {
                    text = data.get("title").toString();
                } else {
                    text = "";
                }
                Log.d("pushdebug","remoteMessage.getData(): "+remoteMessage.getData());
                // The match ignores case, so "EXPECTED_FOR_ARRIVAL" also takes this branch; a
                // missing "message" entry makes toString() throw, the catch below logs it and
                // nothing is posted.
                if (text.equalsIgnoreCase("Expected_for_arrival")) {
                    String messagebody = data.get("message").toString();
                    Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    sendNotification(intent, messagebody, getString(R.string.app_name));
                } else {
                    // The raw "Info" string is only logged here; the fields come from parsing it
                    // in getDatafromPush.
                    String value = data.get("Info");
                    Debug.e("ajsdhjkas : ", value);
                       // Must run before notification_type is read. If no message has parsed yet,
                       // notification_type is still null and the comparison below throws into the
                       // catch; if an earlier one parsed, a bad "Info" reuses that earlier type
                       // and text.
                       getDatafromPush(data);
                        // Reminders carry only the type extra; every other branch also passes
                        // user_id, property_id and property_name. All branches except the
                        // broadcast one title the notification with the network-fetched
                        // "app_name_summerize" string.
                        if (notification_type.equalsIgnoreCase("booking_reminder")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "booking_reminder");
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                        } else if (notification_type.equalsIgnoreCase("review")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "review");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    } else if (notification_type.equalsIgnoreCase("BAN")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "BAN");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    } else if (notification_type.equalsIgnoreCase("accept_booking")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "accept_booking");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    } else if (notification_type.equalsIgnoreCase("missed_booking")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "missed_booking");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    } else if (notification_type.equalsIgnoreCase("reject_booking")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "reject_booking");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    } else if (notification_type.equalsIgnoreCase("re_schedule_booking")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "re_schedule_booking");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    } else if (notification_type.equalsIgnoreCase("cancelBooking")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "cancelBooking");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    } else if (notification_type.equalsIgnoreCase("BRODCAST")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "BRODCAST");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, "" + text);
                    } else if (notification_type.equalsIgnoreCase("checked_in")) {
                        Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("notification_type", "checked_in");
                        intent.putExtra("user_id", user_id);
                        intent.putExtra("property_id", property_id);
                        intent.putExtra("property_name", property_name);
                        sendNotification(intent, message, LanguageFetcher.getStringFromNetwork(getApplicationContext(), "app_name_summerize"));
                    }
                    // A notification_type that matches none of the branches above posts nothing
                    // and only reaches these logs.
                    Log.e("ajsdhjkas : ", data.toString());
                    Log.e("Firebase msg : ", data.toString());
                }
            } else {
                remoteMessage.getNotification().getTitle();
                // The body is shown under the app_name resource as title; getNotification()
                // returns null when there is no notification payload either, and the resulting
                // exception is logged by the catch.
                String messagebody = remoteMessage.getNotification().getBody();
                Intent intent = new Intent(MyFirebaseMessagingService.this, PeldevanHostActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sendNotification(intent, messagebody, getString(R.string.app_name));
            }
        } catch (Exception e) {
            // Failures are not rethrown, so a malformed message simply produces no notification.
            Debug.e(TAG, "onMessageReceived error" + e.toString());
        }
    }

    /**
     * Parses the JSON string in the "Info" entry into the instance fields. Keys absent from the
     * JSON become "". If the JSON fails to parse, the fields keep whatever the previous message
     * set. The industry type is the data's own "industry_type" entry.
     */
    public void getDatafromPush(Map<String, String> data)
    {
        // Set before the JSON parse, so it updates even when parsing fails; a missing entry sets
        // it to null.
        this.industry_type = data.get("industry_type");
        try {
            JSONObject jsonObject = new JSONObject(data.get("Info"));
            this.notification_type = jsonObject.optString("notification_type");
            Log.d("pushdebug","notification_type::"+notification_type);
            this.title = jsonObject.optString("title");
            // The text comes from "push_message", not the "message" key that the arrival branch
            // reads.
            this.message = jsonObject.optString("push_message");
            this.user_id = jsonObject.optString("user_id");
            this.created = jsonObject.optString("created");
            this.property_id = jsonObject.optString("property_id");
            this.property_name = jsonObject.optString("property_name");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification whose tap opens the given intent, with the app's parent activities
     * stacked beneath it for back navigation. The last push's industry type goes along as the
     * "industry_type" extra.
     */
    private void sendNotification(Intent intent, String messagebody,
                                  String appName) {

        // addParentStack follows the manifest's parent chain of PeldevanHostActivity, so Back from
        // the opened screen walks those parents when any are declared.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(PeldevanHostActivity.class);
        // The value is the one stored by the latest getDatafromPush call, so it can be null, or
        // left over from an earlier push for messages that never call it, such as arrival and
        // notification-only pushes.
        intent.putExtra("industry_type", industry_type);
        stackBuilder.addNextIntent(intent);
        // The notification id is the request code, so each notification has its own
        // PendingIntent; one that reuses a showing id replaces that notification too.
        int notificationId = new Random().nextInt(51);
        // nextInt(51) yields 0 to 50, so at most 51 ids exist; with FLAG_UPDATE_CURRENT a reused
        // id also rewrites the extras of the earlier PendingIntent with these ones.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        // The sound is applied only in the pre-Oreo branch; on newer versions the channel decides
        // the sound.
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager the method returns and the push is silently dropped.
        if(notificationManager==null){
            return;
        }
        Notification notification=null;
        // From Android O a channel is required; creating it on every push is allowed, and once it
        // exists the system keeps the user's settings rather than these light and importance
        // values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channel_id = "summerize_notification";
            NotificationChannel mChannel = new NotificationChannel(
                    channel_id, "Summerize Notification", NotificationManager.IMPORTANCE_HIGH);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(this, channel_id)
                    .setContentTitle(appName)
                    .setContentText(messagebody)
                    .setAutoCancel(true)
                    .setStyle(new Notification.BigTextStyle().bigText(messagebody))
                    .setSmallIcon(R.mipmap.ic_noti_rest)
                    .setContentIntent(pendingIntent)
                    .build();

        } else {
            // Older versions have no channels, so sound and priority are set on the notification
            // itself.
            Notification.Builder mBuilder = new Notification.Builder(
                    this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setSmallIcon(R.mipmap.ic_noti_rest);
            } else {
                mBuilder.setSmallIcon(R.drawable.ic_notification);
            }
            notification = mBuilder.setContentTitle(appName)
                    .setContentText(messagebody).setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setStyle(new Notification.BigTextStyle().bigText(messagebody))
                    .setSmallIcon(R.mipmap.ic_noti_rest)
                    .setContentIntent(pendingIntent).build();
        }
        // Priority only affects versions before O; from O the channel's high importance governs
        // how the notification is shown.
        notification.priority = Notification.PRIORITY_HIGH;
        notificationManager.notify(notificationId, notification);
    }
}
