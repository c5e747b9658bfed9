/*
 * Stand-in for ShareSDK (not served here): our own small replacement. Hands out the platforms the
 * app shares to; null for a name it doesn't know.
 */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        return null;
    }
}
