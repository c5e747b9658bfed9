/*
 * Sends the screen's two requests through Net.post, each with a Net.Callback built on the same
 * context. A successful result is untyped, so it is written back to JSON and parsed with fastjson
 * into PromotionFeeBean or OrderBean, and a null result reaches the view as null. Failures call
 * the view's onError. Because of the safe calls, nothing is delivered while mView is null.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.wallet.topup.OrderBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class PopularizeWorksPresent : PopularizeWorksContract.Present() {
    override fun promotionFee() {
        Net.post(mContext, UrlUtils().promotionFee, mapOf()
                ,object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.promotionFee(if (t == null) null else JSON.parseObject(JSON.toJSONString(t), PromotionFeeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun spreadAdd(video_id: String,type:Int,amount:String) {
        // Here amount is the text typed on the screen, and type is the code chosen from the radio
        // buttons.
        Net.post(mContext, UrlUtils().spreadAdd, mapOf("video_id" to video_id,"type" to type,"amount" to amount)
                ,object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.spreadAdd(if (t == null) null else JSON.parseObject(JSON.toJSONString(t), OrderBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // Runs the base handling first, then also shows the server message as a toast.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }

        })
    }
}
