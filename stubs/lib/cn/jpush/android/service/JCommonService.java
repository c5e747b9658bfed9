/*
 * Stand-in for JPush (not served here): our own small replacement, a plain stand-in: the push
 * service's entry point, which does nothing here.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
