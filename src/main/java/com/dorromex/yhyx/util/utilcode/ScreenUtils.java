package com.dorromex.yhyx.util.utilcode;

/**
 * Screen size, handed on to the served utilcode library.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }
}
