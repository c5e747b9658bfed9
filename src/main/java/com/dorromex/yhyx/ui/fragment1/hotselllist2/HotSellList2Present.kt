/*
 * Fetches one page of hot-selling goods for a type and reports it to the view. It posts the type
 * and page number to the hot-goods list endpoint. On success, the response is written to JSON text
 * and parsed as a list of HotSellList2Bean for the view's getList, and any failure calls onError.
 * When mView is null, the result is dropped.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist2

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class HotSellList2Present : HotSellList2Contract.Present() {
    override fun getList(type: Int, p: Int) {
        // With no token no request is sent, so the view is told the load failed.
        if (MyApplication.getInstance().token.isNullOrEmpty()) {
            mView?.onError()
            return
        }
        Net.post(mContext, UrlUtils().getTbHotGoodsList, mapOf(
            "type" to type,
            "p" to p
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Converting the response to a JSON string and back turns the untyped result into
                // typed beans.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), HotSellList2Bean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }
}
