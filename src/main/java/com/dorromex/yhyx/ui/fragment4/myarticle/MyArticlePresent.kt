/*
 * Posts the page number to the works-list endpoint and passes the outcome to the attached view.
 */
package com.dorromex.yhyx.ui.fragment4.myarticle

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MyArticlePresent : MyArticleContract.Present() {
    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().myWorkList, mapOf("p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped result is converted to JSON and parsed back into MyArticleBean; with
                // no view attached, it is dropped.
                mView?.getList(JSON.parseObject(JSON.toJSONString(t), MyArticleBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
