/*
 * Stand-in for the Alibaba trade SDK (not served here): our own small replacement. How a page is
 * to be opened; the app asks for Native (the Taobao app).
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
