/*
 * Posts a page number and hands the parsed SNBean list, or an error, to the attached view.
 */
package com.dorromex.yhyx.ui.fragment0.selection.sn

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class SNPresent: SNContract.Present() {
    override fun getList(p: Int) {
        val map = mapOf("p" to p)
        Net.post(mContext, UrlUtils().getIndexBottomSn, map, object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Serializing then parsing turns whatever the callback delivers into a typed
                // SNBean list.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t),SNBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
