/*
 * Stores int values through one shared instance. Each call looks up the "spUtils" file through the
 * application held by Utils, so Utils.init must have run first.
 */
package com.dorromex.yhyx.util.utilcode;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's "spUtils" preferences.
 */
public final class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public void put(String key, int value) {
        // apply writes to disk in the background and returns nothing; a getInt right after it
        // already sees the new value.
        sp().edit().putInt(key, value).apply();
    }

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }
}
