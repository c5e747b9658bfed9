/*
 * Posts the type, status, order id and page number to the order-list endpoint, then hands the view
 * either the parsed list of MyOrderBean or an error signal.
 */
package com.dorromex.yhyx.ui.fragment4.myorder

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MyOrderPresent : MyOrderContract.Present() {
    override fun getUserCenterOrderList(type: Int, status: Int, order_id: String, p: Int) {
        Net.post(mContext, UrlUtils().getUserCenterOrderList, mapOf(
                Pair("type",type),
                Pair("status",status),
                Pair("order_id",order_id),
                Pair("p",p)
        ), object : Net.Callback(mContext, false){
            override fun onSuccess(t: Any?) {
                // The callback delivers an untyped value, so it is turned back into JSON text and
                // parsed as an array of MyOrderBean.
                mView?.getUserCenterOrderList(JSON.parseArray(JSON.toJSONString(t),MyOrderBean::class.java))
            }

            // Request failures go to the view's onError, which rolls back the page counter.
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })

    }

}
