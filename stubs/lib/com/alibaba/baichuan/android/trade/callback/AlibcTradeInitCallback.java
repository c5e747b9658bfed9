/*
 * Stand-in for the Alibaba trade SDK (not served here): our own small replacement. Result of
 * AlibcTradeSDK.asyncInit.
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
