/*
 * Logs the Alibc trade outcome of a coupon-link tap under the detail activity's TAG. The listener
 * is held only to reach that activity.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import android.util.Log

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult

class CouponUrlTradeCallback internal constructor(
        private val listener: CouponUrlClickListener
) : AlibcTradeCallback {

    override fun onFailure(code: Int, msg: String?) {
        // Only the code is logged; msg is not.
        Log.i(listener.activity.TAG, "onFailure: $code")
    }

    override fun onTradeSuccess(tradeResult: AlibcTradeResult?) {
        Log.i(listener.activity.TAG, "获取淘宝用户信息: $tradeResult")
    }
}
