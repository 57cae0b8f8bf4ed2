/*
 * Application entry point that installs multidex support before anything else runs, turns on
 * Crashlytics collection, keeps the application context in a static field for getContext, and
 * asynchronously stores the current FCM token under "fcmToken" in preferences.
 */
package com.peldevan.sunbeds;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.peldevan.sunbeds.utility.Debug;
import com.peldevan.sunbeds.utility.PreferenceData;

/**
 * <h2>PeldeVan</h2>
 * Application class of the app
 */

public class PeldeVan extends MultiDexApplication {
    private String TAG = "PeldeVan ApplicationClass";
    public static String deepLinkData;
    /**
     * Set in onCreate, so getContext returns null if it is called before the application has been
     * created.
     */
    private static Context context;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // before any app code uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        context = getApplicationContext();
        getFirebaseInstance();

    }

    /**
     * <h2>getContext</h2>
     * This method used for global application context
     *
     * @return context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * <h2>getFirebaseInstance</h2>
     * This method fetches the FCM token and stores it in the preferences
     */
    private void getFirebaseInstance() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    // A failed token fetch is only logged, and any token stored earlier under
                    // "fcmToken" stays as it was.
                    if (!task.isSuccessful()) {
                        Debug.v(TAG, "getInstanceId failed" + task.getException());
                        return;
                    }
                    String newToken = task.getResult().getToken();
                    PreferenceData.setStringPrefs("fcmToken", getApplicationContext(), newToken);
                });
    }
}
