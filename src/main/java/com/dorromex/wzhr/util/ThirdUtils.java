package com.dorromex.wzhr.util;

import android.content.Context;

import com.dorromex.yhyx.util.Constants;
import com.dorromex.yhyx.util.utilcode.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Third-party sign-in. WeChat answers with an auth code, which comes back to the login screens as
 * EventBus event 101.
 */
public class ThirdUtils {
    private final Context context;

    private ThirdUtils(Context context) {
        this.context = context;
    }

    public static ThirdUtils newInstance(Context context) {
        return new ThirdUtils(context);
    }

    /**
     * Asks WeChat to authorize this app.
     */
    public void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        api.registerApp(Constants.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
