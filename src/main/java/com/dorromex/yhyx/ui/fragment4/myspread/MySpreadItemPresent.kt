/*
 * Sends the list request and the end-promotion request with Net.post and passes the results to the
 * attached view. A list response is serialised to JSON and parsed back into a MySpreadBean. A
 * failure of either request is reported through the view's onError.
 */
package com.dorromex.yhyx.ui.fragment4.myspread

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MySpreadItemPresent : MySpreadItemContract.Present() {
    override fun getList(type:Int,p:Int) {
        // status carries the list type, and p carries the page number.
        Net.post(mContext, UrlUtils().spreadList, mapOf("status" to type,"p" to p), object :
            Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseObject(JSON.toJSONString(t), MySpreadBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

    override fun pauseSpread(spread_id: String) {
        Net.post(mContext, UrlUtils().pauseSpread, mapOf("spread_id" to spread_id), object :
            Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // Only the view is notified here; the fragment reacts by refreshing its list.
                mView?.pauseSpread()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }
}
