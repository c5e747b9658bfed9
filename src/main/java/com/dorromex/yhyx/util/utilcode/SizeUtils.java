package com.dorromex.yhyx.util.utilcode;

/**
 * dp to px, handed on to the served utilcode library.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dp);
    }
}
