/*
 * Posts the order identifiers and the chosen payment type to the paySpread endpoint, then routes a
 * successful response to the view method for that type. The callback is created with mContext and
 * true; server messages are shown as a toast, and failures go to the view's onError.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.popularizeworkspay

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils

class PopularizeWorksPayPresent : PopularizeWorksPayContract.Present() {
    override fun spreadPay(order_no: String, order_id: String, pay_type: Int) {
        // the server counts payment types from 1
        val map = mapOf(
            "order_no" to order_no,
            "order_id" to order_id,
            "pay_type" to pay_type + 1
        )

        Net.post(mContext, UrlUtils().paySpread, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                when (pay_type) {
                    0 -> {
                        // The response arrives as an untyped object, so it is turned back into
                        // JSON text with fastjson and then read into WxPayInfo with Gson.
                        val bean = Gson().fromJson(
                            JSON.toJSONString(t),
                            WxPayInfo::class.java
                        )
                        mView?.pay0(bean)
                    }
                    1 -> {
                        // A null response is passed on as a null bean instead of being parsed.
                        val bean = if (t != null) JSON.parseObject(
                            JSON.toJSONString(t),
                            PayAliBean::class.java
                        ) else null
                        mView?.pay1(bean)
                    }
                    // This type carries no payload, so a successful response alone means payment
                    // is complete.
                    2 -> {
                        mView?.pay2()
                    }
                }

            }
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
            override fun onMessage(status: Int, msg: String) {
                // The base handling runs before the toast.
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }
}
