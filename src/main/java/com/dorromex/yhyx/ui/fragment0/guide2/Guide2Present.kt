/*
 * Requests one page of guide entries from archivesList, sending the page number as p with a fixed
 * id of 4. The success payload is serialized back to JSON and parsed into a GuideBean list for the
 * view. Any failure goes to the view's onError.
 */
package com.dorromex.yhyx.ui.fragment0.guide2

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.guide.GuideBean

class Guide2Present: Guide2Contract.Present() {
    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().archivesList, mapOf(
            "p" to p,
            "id" to 4
        ), object : Net.Callback(mContext, false) {

            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), GuideBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

}
