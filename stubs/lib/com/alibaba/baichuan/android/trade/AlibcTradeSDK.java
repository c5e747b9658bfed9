/*
 * Stand-in for the Alibaba trade SDK (not served here): our own small replacement, a plain
 * stand-in reporting what a phone without the Taobao app would see. Initialisation needs nothing
 * here and reports success on the main thread.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
