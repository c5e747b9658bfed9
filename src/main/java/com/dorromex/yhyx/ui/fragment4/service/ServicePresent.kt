/*
 * Sends both requests to the same customerService address with type and p as parameters and hands
 * the parsed result to the attached view; failures go to the view's onError.
 */
package com.dorromex.yhyx.ui.fragment4.service

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class ServicePresent : ServiceContract.Present() {
    override fun getList(type: Int, p: Int) {
        Net.post(mContext, UrlUtils().customerService, mapOf("type" to type, "p" to p), object : Net.Callback(mContext, true){
            override fun onSuccess(t: Any?) {
                // The untyped result is serialized back to JSON text and parsed again so it
                // becomes a typed list.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), String::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun getList2(type: Int, p: Int) {
        Net.post(mContext, UrlUtils().customerService, mapOf("type" to type, "p" to p), object : Net.Callback(mContext, true){
            override fun onSuccess(t: Any?) {
                mView?.getList2(JSON.parseArray(JSON.toJSONString(t), ServiceBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
