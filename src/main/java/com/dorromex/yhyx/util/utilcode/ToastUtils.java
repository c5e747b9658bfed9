/*
 * Shows short or long toasts through the application held by Utils, whatever thread the caller is
 * on.
 */
package com.dorromex.yhyx.util.utilcode;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread, shown on the main thread.
 */
public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        // resId must name a string resource; an unknown id makes getString throw.
        show(Utils.getApp().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // A null text shows the word "null" instead of failing.
                Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration).show();
            }
        };
        // On the main thread the toast shows at once. From any other thread it is posted to the
        // main looper, because a toast must be created on a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else HANDLER.post(r);
    }
}
