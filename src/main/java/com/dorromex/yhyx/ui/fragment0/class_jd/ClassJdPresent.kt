/*
 * Loads the JD category list and banner sets for a view through ClassJdContract. Each request
 * posts through Net.post. The untyped response is written back to JSON and parsed into a bean
 * list. The result is passed to mView. The null-safe mView calls mean results arriving after the
 * view is gone are dropped.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.CategoryBean
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

class ClassJdPresent : ClassJdContract.Present() {
    override fun getCategoryList() {
        val params = mapOf<String, String>()
        // Posts with an empty parameter map.
        Net.post(mContext, UrlUtils().getJdCategory, params,
            object : Net.Callback(mContext, false) {
                override fun onSuccess(response: Any?) {
                    // The response arrives as Any?, so it is serialized and parsed again to get
                    // typed CategoryBean objects.
                    val contents = JSON.parseArray(JSON.toJSONString(response), CategoryBean::class.java)
                    mView?.getCategoryList(contents)
                }

                override fun onError(throwable: Throwable?) {
                    mView?.onError()
                }
            }
        )
    }

    override fun jdActivityInfo(nav_type: Int) {
        val params = mapOf("nav_type" to nav_type)
        Net.post(mContext, UrlUtils().jdActivityInfo, params,
            object : Net.Callback(mContext, false) {
                override fun onSuccess(response: Any?) {
                    // The nav_type that was sent picks the view callback. 0 goes to jdActivityInfo
                    // and 1 goes to jdActivityInfo1. Any other value drops the response.
                    when(nav_type){
                        0 -> {
                            val contents = JSON.parseArray(JSON.toJSONString(response), ClassPddBannerBean::class.java)
                            mView?.jdActivityInfo(contents)
                        }
                        1 -> {
                            val contents1 = JSON.parseArray(JSON.toJSONString(response), ClassPddBannerBean::class.java)
                            mView?.jdActivityInfo1(contents1)
                        }
                    }
                }

                // A failed banner request is not reported to the view, unlike a failed category
                // request.
                override fun onError(throwable: Throwable?) {
                }
            }
        )
    }
}
