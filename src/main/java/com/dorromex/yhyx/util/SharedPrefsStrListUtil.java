package com.dorromex.yhyx.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists of strings (such as the search history) in their own preferences file, one entry
 * per index plus the size.
 */
public class SharedPrefsStrListUtil {

    private static final String FILE_NAME = "str_list";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the list stored under key, in the order it was put; empty when none is stored.
     */
    public static List<String> getStrListValue(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        int size = sp.getInt(key + "_size", 0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(sp.getString(key + "_" + i, ""));
        }
        return list;
    }

    /**
     * Replaces the list stored under key.
     */
    public static void putStrListValue(Context context, String key, List<String> list) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        int oldSize = sp.getInt(key + "_size", 0);
        for (int i = 0; i < oldSize; i++) {
            editor.remove(key + "_" + i);
        }
        editor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.apply();
    }

    /**
     * Removes every stored list.
     */
    public static void clear(Context context) {
        getPreferences(context).edit().clear().apply();
    }
}
