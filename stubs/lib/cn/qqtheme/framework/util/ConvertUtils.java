/*
 * Stand-in for AndroidPicker 1.5.x (not served here): our own small replacement, written from this
 * app's calls.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** dp to px. */
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
