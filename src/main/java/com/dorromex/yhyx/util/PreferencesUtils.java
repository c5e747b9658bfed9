/*
 * Reads and writes string and boolean values in one private preferences file named by NAME. Every
 * call reopens that file through sp, and a key that was never written yields the given default,
 * which is null for the two-argument getString.
 */
package com.dorromex.yhyx.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: token, user info, mobile and a few switches.
 */
public class PreferencesUtils {
    private static final String NAME = "yhyx";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes to disk before it returns and reports whether the write succeeded, so
        // callers can check the boolean; it does that work on the calling thread.
        return sp(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static void clear(Context context) {
        // Removes every key in this one file only; other preferences files are left untouched.
        sp(context).edit().clear().commit();
    }
}
