/*
 * Fetches one page of products for the fragment by posting type, platform_type, p and sort_type to
 * the product-list endpoint, then hands the parsed list or the failure back to the attached view.
 */
package com.dorromex.yhyx.ui.fragment0.more

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class MorePresent(

) : MoreContract.Present() {
    override fun getList(type: Int, platform_type: String, p: Int, sort_type: Int) {
        Net.post(
            mContext,
            UrlUtils().getProductList,
            mapOf("type" to type,
            "platform_type" to platform_type,
            "p" to p,
            "sort_type" to sort_type),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    // The result is turned back into JSON text and parsed as a CommodityBean list,
                    // so the view gets typed rows.
                    mView?.getList(JSON.parseArray(JSON.toJSONString(t), CommodityBean::class.java))
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            })
    }

}
