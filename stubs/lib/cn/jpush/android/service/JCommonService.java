/*
 * Stand-in for JPush (not served here): our own small replacement, a plain stand-in: the push
 * service's entry point. There is no push server here; deliver() hands a notification to the
 * app's receivers as the service does when one arrives (the start command's `push` step).
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    private static int lastId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Broadcasts a received notification with this text to the app, as JPush does. */
    public static void deliver(Context context, String text) {
        String app = context.getPackageName();
        context.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app).setPackage(app)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", ++lastId)
                .putExtra("cn.jpush.android.ALERT", text));
    }
}
