/*
 * Logs at info or error level, by default under one fixed tag.
 */
package com.belnorex.live.utils;

import android.util.Log;

/**
 * Log shorthand under one tag.
 */
public class L {
    private static final String TAG = "belnorex";

    public static void i(String msg) {
        // String.valueOf makes a null message log as the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
