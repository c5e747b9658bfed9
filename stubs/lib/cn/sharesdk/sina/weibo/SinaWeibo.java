/*
 * Stand-in for ShareSDK's Weibo platform (not served here): our own small replacement, a plain
 * stand-in: the Weibo app is not installed here, so sharing fails.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable clientNotInstalled() {
        return new Throwable("未安装微博客户端");
    }
}
