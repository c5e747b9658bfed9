/*
 * Requests category and banner data over Net.post and hands typed lists back through mView. Each
 * untyped response is turned into JSON text and then parsed into beans. If mView is null, the
 * result is dropped.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

class ClassSnPresent: ClassSnContract.Present(){
    override fun getCategoryList() {
        Net.post(getMContext(), UrlUtils().snGoodsClass, mapOf(),
                object : Net.Callback(getMContext(), false) {
                    override fun onSuccess(t: Any?) {
                        // Round-tripping t through a JSON string lets fastjson build
                        // ClassSnCategoryBean objects from the generic response.
                        mView?.getCategoryList(JSON.parseArray(JSON.toJSONString(t), ClassSnCategoryBean::class.java))
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }

                })
    }

    override fun snActivityInfo(nav_type: Int) {
        Net.post(getMContext(), UrlUtils().snActivityInfo, mapOf("nav_type" to nav_type),
                object : Net.Callback(getMContext(), false) {
                    override fun onSuccess(t: Any?) {
                        // nav_type is sent in the request and also picks the view callback: 0 goes
                        // to snActivityInfo, 1 goes to snActivityInfo1, and any other value
                        // reaches neither.
                        when (nav_type) {
                            0 -> {
                                mView?.snActivityInfo(JSON.parseArray(JSON.toJSONString(t), ClassPddBannerBean::class.java))
                            }
                            1 -> {
                                mView?.snActivityInfo1(JSON.parseArray(JSON.toJSONString(t), ClassPddBannerBean::class.java))
                            }
                        }
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
    }

}
