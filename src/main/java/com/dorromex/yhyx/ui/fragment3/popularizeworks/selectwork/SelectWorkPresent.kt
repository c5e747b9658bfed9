/*
 * Fetches one page of works by posting the page number as "p" to the spread video list URL, then
 * passes the parsed list or the failure to the attached view.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class SelectWorkPresent : SelectWorkContract.Present() {
    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().spreadVideoList, mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The response is turned back into JSON text and parsed as an array of
                // SelectWorkBean.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), SelectWorkBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
