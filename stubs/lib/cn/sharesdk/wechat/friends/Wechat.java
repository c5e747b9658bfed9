/*
 * Stand-in for ShareSDK's WeChat platform (not served here): our own small replacement, a plain
 * stand-in. Without WeChat on the phone, sharing fails with WechatClientNotExistException. With
 * it, the share goes to WeChat through the served WeChat SDK as a web page (title, text, link);
 * WeChat's answer returns to the app's own wxapi.WXEntryActivity, which does not hand it on, and
 * WeChat here answers a share as cancelled, so the listener hears onCancel.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable clientNotInstalled() {
        return new WechatClientNotExistException();
    }

    @Override
    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        IWXAPI api = context == null ? null : WXAPIFactory.createWXAPI(context, null, true);
        if (api == null || !api.isWXAppInstalled()) {
            super.share(params);
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = params.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = params.getTitle();
        message.description = params.getText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getPlatformActionListener() != null) getPlatformActionListener().onCancel(Wechat.this, ACTION_SHARE);
            }
        });
    }
}
