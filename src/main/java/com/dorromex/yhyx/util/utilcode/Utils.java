package com.dorromex.yhyx.util.utilcode;

import android.app.Application;

/**
 * Holds the application for the other utils; hands on to the served utilcode library's init.
 */
public final class Utils {
    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        com.blankj.utilcode.util.Utils.init(application);
    }

    public static Application getApp() {
        return app;
    }
}
