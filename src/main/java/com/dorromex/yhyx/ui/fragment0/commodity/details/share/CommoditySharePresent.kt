/*
 * Sends the share screen's two network requests and turns the untyped responses into beans for the
 * attached view. getShareLinks posts the item's identifiers and dispatches the parsed result by
 * platform type. createOrder posts the shared text and hands the response back through the view's
 * getShareLinks. Both forward network errors to the view's onError.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details.share

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class CommoditySharePresent : CommodityShareContract.Present() {

    override fun getShareLinks(
        type: Int,
        id: String,
        shop_id: String,
        goods_url: String,
        goods_sn: String,
        zs_duo_id: String,
        coupon_url: String
    ) {
        // The server receives type 5 as 1, but the response switch below still uses the original
        // type, so 5 lands in the else branch. For example, type 5 posts 1 and its response is
        // parsed as ShareLinkBean.
        val typeX = if (type == 5) 1 else type

        Net.post(mContext, UrlUtils().getShareLinks, mapOf(
            "type" to typeX, "id" to id,
            "shop_id" to shop_id,
            "goods_url" to goods_url,
            "goods_sn" to goods_sn,
            "zs_duo_id" to zs_duo_id,
            "coupon_url" to coupon_url
        ), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                when (type) {
                    // Serializing t back to JSON and parsing it again converts the generic
                    // response object into the requested bean class.
                    1 -> mView?.getShareLinks(JSON.parseObject(JSON.toJSONString(t), ShareLinkBean::class.java))
                    2 -> mView?.getJDShareLinks(JSON.parseObject(JSON.toJSONString(t), JDShareLinkBean::class.java))
                    3 -> mView?.getPddShareLinks(JSON.parseObject(JSON.toJSONString(t), PddShareLinkBean::class.java))
                    4 -> mView?.getSNShareLinks(JSON.parseObject(JSON.toJSONString(t), SNShareLinkBean::class.java))
                    else -> mView?.getShareLinks(JSON.parseObject(JSON.toJSONString(t), ShareLinkBean::class.java))
                }
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun createOrder(type: Int, id: String, share_links: String,goods_sn: String) {
        Net.post(mContext, UrlUtils().createOrder, mapOf(
            "type" to type, "id" to id,
            "share_links" to share_links,
            "goods_sn" to goods_sn
        ), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getShareLinks(JSON.parseObject(JSON.toJSONString(t), ShareLinkBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
