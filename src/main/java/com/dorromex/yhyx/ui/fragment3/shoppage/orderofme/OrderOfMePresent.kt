/*
 * Posts the page number as p to the order-list URL; a successful result is written back to JSON
 * and parsed as a list of OrderOfMeBean for the view, and a failure goes to the view's onError.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofme

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class OrderOfMePresent : OrderOfMeContract.Present() {
    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().orderList, mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), OrderOfMeBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
