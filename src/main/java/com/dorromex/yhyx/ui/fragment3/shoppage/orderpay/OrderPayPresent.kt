/*
 * Requests payment for an existing order and gives the server's reply to the view in a form chosen
 * by the pay type. On success, payType picks one of four view methods. Errors reach the view's
 * onError, and server messages are also shown as a toast.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderpay

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils

class OrderPayPresent : OrderPayContract.Present() {
    override fun pay(order_no: String, order_id: String, payType: Int) {
        // pay_type is sent one higher than payType, so a local 0 goes out as 1.
        Net.post(mContext, UrlUtils().pay, mapOf("order_no" to order_no, "order_id" to order_id,
                "pay_type" to payType + 1), object : Net.Callback(mContext, true) {
            override fun onSuccess(response: Any?) {
                when (payType) {
                    0 -> {
                        mView?.pay0(Gson().fromJson(JSON.toJSONString(response), WxPayInfo::class.java))
                    }
                    1 -> {
                        mView?.pay1(if (response == null) null else JSON.parseObject(JSON.toJSONString(response), PayAliBean::class.java))
                    }
                    2 -> {
                        // Types 2 and 3 carry no response data, and any other payType calls
                        // nothing.
                        mView?.pay2("")
                    }
                    3 -> {
                        mView?.pay3("")
                    }
                }
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }
}
