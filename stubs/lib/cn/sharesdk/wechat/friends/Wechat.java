/*
 * Stand-in for ShareSDK's WeChat platform (not served here): our own small replacement, a plain
 * stand-in: WeChat is not installed here, so sharing fails with WechatClientNotExistException.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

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
}
