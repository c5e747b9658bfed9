/*
 * Loads one page of the list for a type, but only when a token exists. It passes the parsed beans
 * to the view, or calls onError when the request fails.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class HotSellListPresent : HotSellListContract.Present() {

    override fun getList(type: Int, p: Int) {
        val token = MyApplication.getInstance().token
        // Without a token nothing is sent and the view is told through onError, so the refresh
        // indicator stops.
        if (token.isNullOrEmpty()) {
            mView?.onError()
            return
        }
        Net.post(mContext, UrlUtils().getPddHotGoodsList,
                mapOf("type" to type, "p" to p),
                object : Net.Callback(mContext, false) {
                    override fun onSuccess(t: Any?) {
                        // The callback gives an untyped value, so it is written back to JSON and
                        // parsed as a list of beans.
                        mView?.getList(JSON.parseArray(JSON.toJSONString(t), HotSellListBean::class.java))
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }
                })
    }
}
