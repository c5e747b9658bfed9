/*
 * Posts the notice type and page to the noticeInfo URL. On success it turns the untyped result
 * into a list of NewsListBean and hands it to the view. Errors go to the view's onError, which
 * rolls back the page number.
 */
package com.dorromex.danwan.ui.fragment1.newslist

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.notification.newslist.NewsListBean

class NewsListPresent : NewsListContract.Presnet() {
    /**
     * 消息列表
     */
    override fun noticeInfo(type: Int, p: Int) {
        val params = mapOf("type" to type, "p" to p)
        Net.post(mContext, UrlUtils().noticeInfo, params, object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The result is written to a JSON string and parsed again, which converts generic
                // parsed data into typed beans; nothing is delivered if the view is null.
                mView?.noticeInfo(JSON.parseArray(JSON.toJSONString(t), NewsListBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

}
