/*
 * Fetches a shop's info by posting shop_id, then hands it to the attached view as a ShopBean, or
 * calls the view's onError if the request fails.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean

class OrderingFoodSystemPresent : OrderingFoodSystemContract.Present() {
    override fun shopInfo(shop_id: String) {
        Net.post(mContext, UrlUtils().shopInfo, mapOf("shop_id" to shop_id), object : Net.Callback(mContext, true) {

            override fun onSuccess(t: Any?) {
                // The untyped reply is written back to a JSON string and parsed again, so fastjson
                // maps its fields onto ShopBean by name. If no view is attached, the result is
                // dropped.
                mView?.shopInfo(JSON.parseObject(JSON.toJSONString(t), ShopBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
