package com.dorromex.yhyx.ui.fragment2.shop

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class ShopPresent: ShopContract.Present(){
    override fun getList(key: String, p: Int) {
        val instance = MyApplication.getInstance()
        // Without a non-empty token no request is sent and the view is told through onError, so an
        // open refresh is finished.
        if (instance.token == null || instance.token!!.isEmpty()) {
            mView?.onError()
            return
        }
        Net.post(mContext, UrlUtils().fabulousListShop, mapOf<String,Any>(
                "key" to key,
                "p" to p
        ), object : Net.Callback(mContext, false){
            override fun onSuccess(t: Any?) {
                // The untyped result is serialised and parsed again to map it onto a list of
                // ShopBean.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t),ShopBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

}
