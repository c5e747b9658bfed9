/*
 * Presenter that posts an empty parameter map to the category-list URL and passes the response to
 * its view as CategoryBean objects.
 */
package com.dorromex.yhyx.ui.fragment0

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class Index0Present : Index0Contract.Present() {
    override fun getCategoryList() {
        Net.post(
            getMContext(),
            UrlUtils().getCategoryList,
            mapOf(),
            object : Net.Callback(getMContext(), false) {
                // The untyped payload is serialized back to JSON text and re-parsed as a
                // CategoryBean list; with no view attached, ?. drops the result.
                override fun onSuccess(t: Any?) {
                    getMView()?.getCategoryList(
                        JSON.parseArray(
                            JSON.toJSONString(t),
                            CategoryBean::class.java
                        )
                    )
                }

                // Failures only trigger the view's onError, and the Throwable is not passed on.
                override fun onError(apiException: Throwable?) {
                    getMView()?.onError()
                }
            })
    }

}
