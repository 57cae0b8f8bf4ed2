// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    // The stand-in talks to no Facebook server, so the app id is not needed.
    public static void setApplicationId(String id) {
    }
}
