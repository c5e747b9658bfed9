/*
 * Fetches a shop's info by posting its shop_id to the shopInfo endpoint and hands the result to
 * the view.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.vipbe

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean

class VipBePresent : VipBeContract.Present() {
    override fun shopInfo(shop_id: String) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["shop_id"] = shop_id
        Net.post(mContext, UrlUtils().shopInfo, params, object : Net.Callback(mContext, true) {
            override fun onSuccess(data: Any?) {
                // The untyped response is serialized back to JSON and parsed as ShopBean; failures
                // go to the view's onError.
                mView?.shopInfo(JSON.parseObject(JSON.toJSONString(data), ShopBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
