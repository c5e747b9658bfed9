/*
 * Stand-in for the JD Kepler SDK (not served here): our own small replacement, a plain stand-in
 * reporting what a phone without the JD app would see. Initialisation succeeds; opening a page
 * reports "started" and then "JD app not installed" (status 1, then 3) on the main thread.
 */
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final int STATUS_STARTED = 1;
    private static final int STATUS_NOT_INSTALLED = 3;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    private final Handler main = new Handler(Looper.getMainLooper());

    private KeplerApiManager() {
    }

    public static void asyncInitSdk(Application application, String appKey, String appSecret, final AsyncInitListener listener) {
        if (listener == null) return;
        INSTANCE.main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter, final OpenAppAction action) {
        if (action == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(STATUS_STARTED, url);
                action.onStatus(STATUS_NOT_INSTALLED, url);
            }
        });
    }
}
