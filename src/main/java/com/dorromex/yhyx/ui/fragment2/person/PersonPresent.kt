package com.dorromex.yhyx.ui.fragment2.person

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class PersonPresent: PersonContract.Present(){
    override fun getList(key: String, p: Int) {
        val instance = MyApplication.getInstance()
        // Without a non-empty token no request is sent; the view is told through onError so an
        // open refresh is finished.
        if (instance.token == null || instance.token!!.isEmpty()) {
            mView?.onError()
            return
        }
        Net.post(mContext, UrlUtils().fabulousList, mapOf<String,Any>(
                "key" to key,
                "p" to p
        ), object : Net.Callback(mContext, false){
            override fun onSuccess(t: Any?) {
                // The untyped result is serialised and parsed again to map it onto a list of
                // PersonBean.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t),PersonBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

}
