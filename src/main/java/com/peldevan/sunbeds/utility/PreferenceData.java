/*
 * Static helpers read and write boolean, String, int, long and float values under the key
 * constants declared below, and can remove one key or empty the whole file. Each call fetches the
 * SharedPreferences object again from the given Context, so the class holds no state of its own.
 * Getters without a default argument return false, null, 0 or 0.0f for an absent key.
 * LanguageFetcher reads the language map through getStringPrefs.
 */
package com.peldevan.sunbeds.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in the single private preference file PREF_PELDEVAN. Writes use commit(), which
 * saves to disk before returning, so each setter blocks the calling thread.
 */
public class PreferenceData {

    /**
     * Name of the preference file every method opens; renaming it would leave previously saved
     * values unreachable under the old name.
     */
    public static final String PREF_PELDEVAN = "SharedPreferencePeldeVan";
    public static final String PREF_IS_LOGGEDIN = "prefIsLoggedIn";
    public static final String PREF_USERID = "prefUserId";
    public static final String PREF_USERNAME = "prefUserName";
    public static final String PREF_PHONE = "prefPhone";
    public static final String PREF_PROFILEPIC = "prefProfilePic";
    /**
     * A separate entry from PREF_SELECTED_LANGUAGE and PREF_LANGUAGE_MAP; the three keys store
     * independent values.
     */
    public static final String PREF_LANGUAGUE = "prefLanguague";
    public static final String PREF_AUTHENTICATION_TOKEN = "prefAuthenticationToken";
    public static final String PREF_FACEBOOK_ACCESS_TOKEN = "prefFacebookAccessToken";
    public static final String PREF_LATITUDE = "prefLatitude";
    public static final String PREF_LONGITUDE = "prefLongitude";
    public static final String PREF_ISFROMFB = "isFromFb";
    public static final String PREF_SHOWNOTIFICATION = "showNotification";
    public static final String PREF_FCMTOKEN = "fcmToken";
    public static final String PREF_ISNOTIFICATIONEXPIRE = "isNotificationExpire";
    public static final String PREF_COUNTRY_CODE = "country_code";
    /**
     * Holds the JSON text that LanguageFetcher parses into its key-to-string map; while it is
     * unset, lookups fall back to string resources.
     */
    public static final String PREF_LANGUAGE_MAP = "language";
    public static final String PREF_IS_USER_VERIFIED = "is_verified";
    public static final String PREF_IS_USER_SKIPPED_VERIFICATION = "skip_verification";
    public static final String PREF_SELECTED_LANGUAGE = "selected_language";
    public static final String PREF_USER_EMAIL = "user_email";
    public static final String PREF_ISSHA1 = "is_sha1";
    public static final String PREF_IS_TEST = "is_test";


    /**
     * The boolean result of commit is dropped, so a caller cannot learn from this method whether
     * the write succeeded.
     */
    public static void setBooleanPrefs(String key, Context mContext, boolean value) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A key stored with a different type makes SharedPreferences throw ClassCastException, so each
     * key must always be written and read with the same type.
     */
    public static boolean getBooleanPrefs(String key, Context mContext) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    public static boolean getBooleanPrefs(String key, Context mContext, boolean deaultValue) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getBoolean(key, deaultValue);
    }

    /**
     * Putting a null value removes the key, after which getStringPrefs returns null or the given
     * default.
     */
    public static void setStringPrefs(String key, Context mContext, String value) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();

    }


    public static String getStringPrefs(String key, Context mContext) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }

    public static String getStringPrefs(String key, Context mContext, String defaultValue) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }


    public static void setIntPrefs(String key, Context mContext, int value) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();

    }


    /**
     * An absent key and a stored 0 both read as 0; the overload below with a sentinel default,
     * such as -1, tells them apart.
     */
    public static int getIntPrefs(String key, Context mContext) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }


    public static int getIntPrefs(String key, Context mContext, int value) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getInt(key, value);
    }


    public static void setLongPrefs(String key, Context mContext, long value) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();

    }


    public static long getLongPrefs(String key, Context mContext) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getLong(key, 0);
    }

    public static long getLongPrefs(String key, Context mContext, long defaultValue) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    /**
     * Values needing more than about seven significant digits lose precision as a float;
     * setLongPrefs or setStringPrefs keep them exactly.
     */
    public static void setFloatPrefs(String key, Context mContext, float value) {

        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloatPrefs(String key, Context mContext) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getFloat(key, 0.0f);
    }

    /**
     * The long default is widened to float before the lookup, so passing 5L yields 5.0f when the
     * key is absent.
     */
    public static float getFloatPrefs(String key, Context mContext, long defaultValue) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        return settings.getFloat(key, defaultValue);
    }

    /**
     * Removes every key in the file, including login flags, tokens and the language map, so
     * LanguageFetcher falls back to string resources afterwards.
     */
    public static void clearWholePreference(Context mContext) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Deletes only the given key; the next getter call sees it as absent and returns its default.
     */
    public static void remove(String key, Context mContext) {
        final SharedPreferences settings = mContext.getSharedPreferences(PREF_PELDEVAN, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }
}
