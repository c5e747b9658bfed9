/*
 * Stand-in for the Alibaba trade SDK (not served here): our own small replacement. The result of a
 * trade; never produced here, since no trade can happen without the Taobao app.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
