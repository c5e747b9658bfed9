/*
 * Posts shop_id to the goods-list endpoint and hands the parsed category list to the attached
 * view, or calls onError on failure. No loading dialog is requested, judging by the callback's
 * false flag.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class MenuPresent : MenuContract.Present() {
    /**
     * 网络请求商品列表
     */
    override fun shopGoodsList(shop_id: String) {
        val params = mapOf("shop_id" to shop_id)

        Net.post(mContext, UrlUtils().shopGoodsList, params, object : Net.Callback(mContext, false) {
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onSuccess(t: Any?) {
                // The untyped result is serialized back to JSON and parsed again to turn it into a
                // typed MenuBean list.
                var data = JSON.parseArray(JSON.toJSONString(t), MenuBean::class.java)

                mView?.shopGoodsList(data)
            }
        })
    }

}
