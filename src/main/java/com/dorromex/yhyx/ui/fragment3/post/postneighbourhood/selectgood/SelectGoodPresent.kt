/*
 * Posts the page number as "p" to the newOrder URL. It re-serializes the result to JSON, parses it
 * as a list of SelectGoodBean and passes it to the view; a failed request calls the view's
 * onError.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class SelectGoodPresent : SelectGoodContract.Present() {
    override fun getList(p: Int) {
        val map = mapOf<String, Any>("p" to p)
        Net.post(mContext, UrlUtils().newOrder, map, object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), SelectGoodBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
