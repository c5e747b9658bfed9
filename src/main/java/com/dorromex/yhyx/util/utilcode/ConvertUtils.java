package com.dorromex.yhyx.util.utilcode;

/**
 * dp to px, handed on to the served utilcode library.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dp) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dp);
    }
}
