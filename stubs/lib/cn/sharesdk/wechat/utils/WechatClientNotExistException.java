/*
 * Stand-in for ShareSDK (not served here): our own small replacement. The WeChat app is not
 * installed.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
