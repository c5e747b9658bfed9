/*
 * Loads one page of nearby items for the view by posting longitude, latitude and page number to
 * the nearby-list URL and turning the reply into NeighbourhoodBean objects, or reporting onError.
 */
package com.dorromex.yhyx.ui.fragment3.neighbourhood

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class NeighbourhoodPresent : NeighbourhoodContract.Present() {
    override fun getList(longitude: String, latitude: String, p: Int) {
        // With no token nothing is sent and the view gets the error callback.
        if (MyApplication.getInstance().token.isNullOrEmpty()) {
            mView?.onError()
            return
        }
        Net.post(mContext, UrlUtils().nearbyList, mapOf("longitude" to longitude, "latitude" to latitude, "p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped result is written back to JSON and parsed again as a
                // NeighbourhoodBean list.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), NeighbourhoodBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

}
