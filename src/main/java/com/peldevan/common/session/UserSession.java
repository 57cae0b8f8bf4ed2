package com.peldevan.common.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Last known location of the user, kept in SharedPreferences so that screens without a fix can
 * fall back on it. The getters return text that Double.valueOf reads; "0.0" until a location is
 * saved.
 */
public class UserSession {

    private static final String PREF_NAME = "UserSession";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";

    private final SharedPreferences preferences;

    public UserSession(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveLocation(Double latitude, Double longitude) {
        preferences.edit()
                .putString(KEY_LATITUDE, String.valueOf(latitude))
                .putString(KEY_LONGITUDE, String.valueOf(longitude))
                .apply();
    }

    public String getlatitude() {
        return preferences.getString(KEY_LATITUDE, "0.0");
    }

    public String getlongitude() {
        return preferences.getString(KEY_LONGITUDE, "0.0");
    }
}
