/*
 * Posts keyword, sort and page number p to getZqSsPdList and passes the result to the attached
 * view. On success that is a typed list; on failure it is a bare error callback with no details.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd.search

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class ClassPddSearchResultPresent : ClassPddSearchResultContract.Present() {
    override fun getZqSsPdList(keyword: String, sort: Int, p: Int) {
        Net.post(mContext, UrlUtils().getZqSsPdList,mapOf("keyword" to keyword, "sort" to sort, "p" to p), object :Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                // Serialising t back to JSON and reparsing it turns the untyped response into
                // ClassPddSearchResultBean objects; if no view is attached, the result is dropped.
                mView?.getZqSsPdList(JSON.parseArray(JSON.toJSONString(t),ClassPddSearchResultBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }
}
