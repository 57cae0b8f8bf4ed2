/*
 * Each method passes its tag and message to the matching android.util.Log level only while DEBUG
 * is true.
 */
package com.peldevan.sunbeds.utility;

import android.util.Log;

/**
 * Wrapper class of android.util.Log class to protect logging in release
 * version.
 */
public class Debug {
    /**
     * This is a compile-time false, so every call below logs nothing until it is set to true.
     */
    public static final boolean DEBUG = false;

    public static void v(String tag, String msg) {
        if (DEBUG)
            Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG)
            Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG)
            Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG)
            Log.w(tag, msg);
    }
}
