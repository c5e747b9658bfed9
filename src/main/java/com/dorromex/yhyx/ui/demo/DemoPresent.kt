/*
 * Asks the server for goods of one type and passes the result, or an error, to the attached view.
 */
package com.dorromex.yhyx.ui.demo

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class DemoPresent : DemoContract.Present() {
    override fun indexGoods1(type: Int) {
        Net.post(mContext, UrlUtils().indexGoods, mapOf("type" to type), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped payload is turned back into JSON and reparsed as a DemoBean list.
                mView?.indexGoods1(JSON.parseArray(JSON.toJSONString(t), DemoBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
