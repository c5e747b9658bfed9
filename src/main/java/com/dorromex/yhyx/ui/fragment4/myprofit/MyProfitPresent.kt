/*
 * Sends the profit screen's two POST requests through Net and hands the results to the attached
 * view. Each response is turned into a bean by serializing it to JSON and parsing it back.
 */
package com.dorromex.yhyx.ui.fragment4.myprofit

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MyProfitPresent: MyProfitContract.Present() {
    override fun getList(type: Int, p: Int) {
        Net.post(mContext, UrlUtils().getAccountLogList, mapOf("type" to type, "p" to p), object : Net.Callback(mContext, false){
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseObject(JSON.toJSONString(t), MyProfitBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun getTips() {
        Net.post(mContext, UrlUtils().getTips, mapOf<String, Any>(), object : Net.Callback(mContext, false){
            override fun onSuccess(t: Any?) {
                // A null response is passed on as null instead of being parsed.
                mView?.getTips(if (t != null) JSON.parseObject(JSON.toJSONString(t), TipsBean::class.java) else null)
            }

            override fun onError(apiException: Throwable?) {
                // Both requests report failure through the same onError, so a failed tips request
                // also runs the fragment's page rollback.
                mView?.onError()
            }
        })
    }
}
