/*
 * Fetches one page of guides and reports the result to the attached view.
 */
package com.dorromex.yhyx.ui.fragment0.guide

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class GuidePresent : GuideContract.Present() {
    override fun getList(p: Int) {
        // Every request sends id 1; the success payload is written back to JSON and parsed as a
        // GuideBean list.
        Net.post(mContext, UrlUtils().archivesList, mapOf("p" to p, "id" to 1), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), GuideBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
