/*
 * Sends two requests in sequence: order creates a recharge order for the entered amount, and pay
 * fetches payment parameters for that order. Each success turns the untyped result into a JSON
 * string with fastjson and parses it into a typed bean for the view. Failures are passed to the
 * view's onError.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.topup

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils

class TopUpPresent : TopUpContract.Present() {
    override fun order(amount: String) {
        // An empty amount shows a prompt and sends no request. Any other text, including
        // non-numeric input, is posted as typed.
        if (amount.length == 0) {
            ToastUtils.showShort("请输入充值金额")
            return
        }
        Net.post(mContext, UrlUtils().order, mapOf("amount" to amount), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // Serialising and re-parsing turns whatever structure the callback holds into an
                // OrderBean, and a null result stays null.
                mView?.order(if (t != null) JSON.parseObject(JSON.toJSONString(t), OrderBean::class.java) else null)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun pay(order_no: String, order_id: String, pay: Int) {
        // The server's pay_type is one higher than the screen's index, so 0 (WeChat) is sent as 1
        // and 1 (Alipay) as 2.
        Net.post(mContext, UrlUtils().payRecharge, mapOf("order_no" to order_no, "order_id" to order_id, "pay_type" to (pay + 1)), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // A pay value other than 0 or 1 matches no branch, so the view gets no callback.
                when (pay) {
                    0 -> {
                        val bean = Gson().fromJson(JSON.toJSONString(t), WxPayInfo::class.java)
                        mView?.pay0(bean)   //WxPayInfo
                    }
                    1 -> {
                        mView?.pay1(if (t != null) JSON.parseObject(JSON.toJSONString(t), PayAliBean::class.java) else null)
                    }
                }
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // Server messages are shown as a toast after the base class has handled them.
                ToastUtils.showShort(msg)
            }
        })
    }
}
