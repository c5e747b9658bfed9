/*
 * Posts the page number to the free-goods endpoint and hands the parsed list to the view. Failures
 * go to the view's onError. The mView null-safe calls skip delivery when no view is attached.
 */
package com.dorromex.yhyx.ui.fragment0.freetoday

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class FreePresent : FreeContract.Present() {
    //免单品
    override fun freeTodayGoodsList(p: Int) {
        Net.post(mContext, UrlUtils().freeTodayGoodsList, mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Converting the response to a JSON string and parsing it back turns the untyped
                // result into a typed FreeBean list.
                mView?.freeTodayGoodsList(JSON.parseArray(JSON.toJSONString(t), FreeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

}
