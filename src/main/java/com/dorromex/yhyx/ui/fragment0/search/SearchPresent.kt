/*
 * Fetches hot keywords by posting an empty parameter map to the hot-search URL and hands them to
 * the attached view. The response object is turned back into JSON and parsed as a HotSearchBean
 * list, failures go to the view's onError, and a null view receives nothing.
 */
package com.dorromex.yhyx.ui.fragment0.search

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class SearchPresent : SearchContract.Present() {
    override fun hotSearch() {
        Net.post(mContext, UrlUtils().hotSearch, emptyMap<String, String>(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.hotSearch(JSON.parseArray(JSON.toJSONString(t), HotSearchBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
