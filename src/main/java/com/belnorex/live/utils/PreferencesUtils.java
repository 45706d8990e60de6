/*
 * Keeps typed key-value pairs in one private SharedPreferences file. Every put commits
 * synchronously and returns whether the write succeeded. clear wipes all keys except the started
 * flag, which isFirstStart and setStarted use to record that the app has been started before.
 */
package com.belnorex.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: one SharedPreferences file for the app's small values (login, balances, settings).
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "belnorex_live";
    private static final String KEY_STARTED = "is_started";

    /**
     * Each call looks the file up again through the given context; Android hands back the same
     * instance for the same name.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes to disk before returning, blocking the calling thread; apply would not
        // report success.
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return sp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    /**
     * Removes every stored value, the login state included (used on logout); keeps the first-start flag.
     */
    public static boolean clear(Context context) {
        // isFirstStart is read before the edit commits, so it sees the old value, and an editor
        // applies clear before its puts whatever the call order, so the flag survives. After
        // setStarted this writes true; before it, false, which reads the same as absent.
        return sp(context).edit().clear().putBoolean(KEY_STARTED, !isFirstStart(context)).commit();
    }

    /**
     * True until setStarted has been called once (the guide pages show only on the first start).
     */
    public static boolean isFirstStart(Context context) {
        // An absent key reads as false, so a fresh install counts as a first start.
        return !getBoolean(context, KEY_STARTED, false);
    }

    public static void setStarted(Context context) {
        putBoolean(context, KEY_STARTED, true);
    }
}
