/*
 * Stand-in for the Alibaba trade SDK (not served here): our own small replacement. Result of
 * AlibcTrade.openByUrl.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
