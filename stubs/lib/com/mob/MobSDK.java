/*
 * Stand-in for MobSDK (not served here): our own small replacement, a plain stand-in: there is no
 * Mob service here. init keeps nothing; the privacy-grant result is accepted (onComplete on the
 * main thread).
 */
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        });
    }
}
