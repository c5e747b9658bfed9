/*
 * Fetches pages of JingDong items with Net.post and hands them to the attached view. getList sends
 * only the page number to getJdlist, while getList2 also sends category_id to getJdAppGoodsList.
 * Both methods share the same success and error handling.
 */
package com.dorromex.yhyx.ui.fragment0.selection.jingdong

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class JingDongPresent: JingDongContract.Present() {
    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().getJdlist, map = mapOf("p" to p), netCallback = object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped response is serialised back to JSON and parsed as a JingDongBean
                // array, and the view's getList handles a null or empty result. If no view is
                // attached, the result is dropped.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), JingDongBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun getList2(category_id: String, p: Int) {
        Net.post(mContext, UrlUtils().getJdAppGoodsList, map = mapOf("category_id" to category_id, "p" to p), netCallback = object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), JingDongBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
