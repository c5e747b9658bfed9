package com.dorromex.yhyx.util.utilcode;

/**
 * App version, handed on to the served utilcode library.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static int getAppVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }
}
