/*
 * Receives JPush broadcasts and logs each action together with all of its extras. When a
 * notification arrives, it posts a RefreshEvent on the default EventBus so that subscribers can
 * update the message badge. Registration, custom message, rich push and connection actions are
 * only logged. When a notification is tapped, its extra string is read and nothing more is done.
 */
package com.dorromex.yhyx.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorromex.yhyx.util.utilcode.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * jpush 推送广播接收
 */

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Each comparison puts the literal first, so a null action matches no branch and ends in
        // the unhandled log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");

            openNotification(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing extra reads as false, that is, disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtils.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Entries are appended with no separator between them. NOTIFICATION_ID is read with
        // getInt, and every other key with getString, which returns null for values that are not
        // strings.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    // 接收到推送下来的通知
    private void receivingNotification(Context context, Bundle bundle) {

        LogUtils.d(TAG, " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        LogUtils.d(TAG, "message : " + bundle.getString("cn.jpush.android.ALERT"));
        LogUtils.d(TAG, "extras : " + bundle.getString("cn.jpush.android.EXTRA"));
        LogUtils.d(TAG, "type : " + bundle.getString("cn.jpush.android.CONTENT_TYPE"));
        // The event is posted after the logging, with type 4 and the badge label, to subscribers
        // registered on the default bus.
        EventBus.getDefault().post(new RefreshEvent(4, "消息角标"));
    }

    // 用户点击了通知

    private void openNotification(Context context, Bundle bundle) {
        String msg = bundle.getString("cn.jpush.android.EXTRA");
    }

}
