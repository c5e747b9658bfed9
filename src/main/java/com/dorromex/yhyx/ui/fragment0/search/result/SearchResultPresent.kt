/*
 * Posts keyword, type and p to the search URL through Net. On failure it calls the view's onError.
 * On success the payload is written back to JSON with fastjson and parsed as an array of
 * CommodityBean, which is then passed to the view's search.
 */
package com.dorromex.yhyx.ui.fragment0.search.result

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class SearchResultPresent : SearchResultContract.Present() {
    override fun search(keyword: String, type: Int, p: Int) {
        Net.post(
            mContext,
            UrlUtils().search,
            mapOf("keyword" to keyword, "type" to type, "p" to p),
            object : Net.Callback(mContext, false) {
                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }

                override fun onSuccess(t: Any?) {
                    mView?.search(JSON.parseArray(JSON.toJSONString(t), CommodityBean::class.java))
                }
            })
    }
}
