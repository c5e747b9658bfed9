/*
 * Fetches the category list and banner data through Net.post and passes typed lists to the view.
 * Each generic response is converted by round-tripping it through JSON text. If mView is null, the
 * result is dropped.
 */
package com.dorromex.yhyx.ui.fragment0.class_tb

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

class ClassTbPresent: ClassTbContract.Present(){
    override fun getCategoryList() {
        Net.post(getMContext(), UrlUtils().tbGoodsClass, mapOf(),
                object : Net.Callback(getMContext(), false) {
                    override fun onSuccess(t: Any?) {
                        // fastjson re-reads the serialized response as TbCategoryBean items, so
                        // the view gets a typed list.
                        mView?.getCategoryList(JSON.parseArray(JSON.toJSONString(t), TbCategoryBean::class.java))
                    }

                    override fun onError(apiException: Throwable?) {
                        // A failed category load is reported to the view through onError.
                        mView?.onError()
                    }

                })
    }

    override fun tbActivityInfo(adzone_id: Int, nav_type: Int) {
        // nav_type is sent in the request and also picks the callback: 0 goes to tbActivityInfo, 1
        // goes to tbActivityInfo2, and any other value reaches neither.
        Net.post(getMContext(), UrlUtils().tbActivityInfo,  mapOf("nav_type" to nav_type),
                object : Net.Callback(getMContext(), false) {
                    override fun onSuccess(t: Any?) {
                        when (nav_type) {
                            0 -> {
                                mView?.tbActivityInfo(JSON.parseArray(JSON.toJSONString(t), ClassPddBannerBean::class.java))
                            }
                            1 -> {
                                mView?.tbActivityInfo2(JSON.parseArray(JSON.toJSONString(t), ClassPddBannerBean::class.java))
                            }
                        }
                    }

                    override fun onError(apiException: Throwable?) {
                    }

                })
    }
}
