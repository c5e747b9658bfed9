/*
 * Writes debug and warning lines under the fixed tag, and error lines under a tag the caller
 * picks, each as one joined message.
 */
package com.dorromex.yhyx.util.utilcode;

import android.util.Log;

import java.util.Arrays;

/**
 * Logcat with the app's tag.
 */
public final class LogUtils {
    private static final String TAG = "yhyx";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void w(Object... contents) {
        Log.w(TAG, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    private static String join(Object[] contents) {
        // One argument prints as itself and several print as a bracketed list: d("a", 1) logs "[a,
        // 1]". Calling with no arguments logs "[]", and a null array logs "null".
        if (contents == null) return "null";
        if (contents.length == 1) return String.valueOf(contents[0]);
        return Arrays.toString(contents);
    }
}
