/*
 * Implements both list requests by POSTing to UrlUtils endpoints with a page parameter p. The
 * untyped response is converted to a list of JingDongBean through a JSON round trip and passed to
 * the attached view. If mView is null, the result is dropped. A failure of either request reaches
 * the view only through its argument-free onError, so the exception itself is not passed on.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean

class ClassJdChildPresent: ClassJdChildContract.Present() {

    override fun getList(category_id: String, p: Int) {
        Net.post(mContext, UrlUtils().getJdAppGoodsList,
            mapOf(
                "category_id" to category_id,
                "p" to p
            ),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {

                    // toJSONString followed by parseArray turns whatever the Net layer decoded
                    // into typed beans; the resulting list may be null.
                    mView?.getList(JSON.parseArray(JSON.toJSONString(t), JingDongBean::class.java))

                }

                override fun onError(apiException: Throwable?) {

                    mView?.onError()

                }
            }
        )

    }

    override fun getJdAppSearch(keyword: String, sort: Int, p: Int) {
        Net.post(mContext, UrlUtils().getJdAppSearch,
            mapOf(
                "keyword" to keyword,
                "sort" to sort,
                "p" to p
            ),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {

                    mView?.getJdAppSearch(JSON.parseArray(JSON.toJSONString(t), JingDongBean::class.java))

                }

                override fun onError(apiException: Throwable?) {

                    mView?.onError()

                }
            }
        )

    }
}
