/*
 * Fetches one page of recommended products by posting its number as "p", then passes either the
 * parsed list or the failure to the attached view.
 */
package com.dorromex.yhyx.ui.fragment0.recommendlist

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class RecommendListPresent : RecommendListContract.Present() {

    override fun getProductRecommendList(p: Int) {
        val params = mutableMapOf<String, Any>("p" to p)

        Net.post(mContext, UrlUtils().getProductRecommendList, params, object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped response is serialised and parsed again as a CommodityBean list,
                // which turns whatever Net delivers into typed beans.
                mView?.getProductRecommendList(JSON.parseArray(JSON.toJSONString(t), CommodityBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                // On failure the view rolls p back, so the same page can be requested again.
                mView?.onError()
            }
        })
    }

}
