/*
 * Fetches one dish's detail by posting goods_id, then passes it to the attached view, or calls the
 * view's onError on failure.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class GoodDetailPresent : GoodDetailContract.Present() {
    override fun getGoodDetail(good_id: String) {
        Net.post(mContext, UrlUtils().goodsInfo, mapOf("goods_id" to good_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // A null reply reaches the view as null instead of being parsed.
                mView?.getGoodDetail(if (t == null) null else JSON.parseObject(JSON.toJSONString(t), GoodDetailBean::class.java))

            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
