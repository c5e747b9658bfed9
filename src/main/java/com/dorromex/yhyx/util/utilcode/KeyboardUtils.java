/*
 * Shows the soft keyboard for one view, and hides it for an activity's window, both through the
 * utilcode library.
 */
package com.dorromex.yhyx.util.utilcode;

import android.app.Activity;
import android.view.View;

/**
 * Soft keyboard, handed on to the served utilcode library.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view);
    }

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }
}
