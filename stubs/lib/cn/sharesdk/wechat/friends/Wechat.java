/*
 * Stand-in for ShareSDK's WeChat platform (not served here): our own small replacement, a plain
 * stand-in. Without WeChat on the phone, sharing fails with WechatClientNotExistException. With
 * it, the share goes to WeChat through the served WeChat SDK as a web page (title, text, link),
 * or for share type 11 as a mini-program card (user name, page path, fallback link; the app's
 * icon as its picture); WeChat's answer returns to the app's own wxapi.WXEntryActivity, which
 * does not hand it on, and WeChat here answers a share as cancelled, so the listener hears
 * onCancel.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
    /** ShareSDK's share type for a WeChat mini-program card. */
    private static final int SHARE_WXMINIPROGRAM = 11;
    /** A mini-program card's picture, in pixels a side (WeChat takes at most 128 KB). */
    private static final int THUMB_SIZE = 150;

    private final Handler main = new Handler(Looper.getMainLooper());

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
        if (params.getShareType() != SHARE_WXMINIPROGRAM) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = params.getUrl();
            send(api, new WXMediaMessage(page), params);
            return;
        }
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.userName = params.getWxUserName();
        program.path = params.getWxPath();
        program.webpageUrl = params.getUrl();
        // WeChat takes a card only with a picture; the app's image URL is a path on its backend
        // that this platform cannot fetch, so the card shows the app's icon
        WXMediaMessage card = new WXMediaMessage(program);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        if (icon != null) card.setThumbImage(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true));
        send(api, card, params);
    }

    private void send(IWXAPI api, WXMediaMessage message, ShareParams params) {
        message.title = params.getTitle();
        message.description = params.getText();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (getPlatformActionListener() != null) getPlatformActionListener().onCancel(Wechat.this, ACTION_SHARE);
            }
        });
    }
}
