/*
 * Pairs the share screen's view with its presenter: the presenter fetches platform-specific share
 * links and records shares, and the view receives one nullable bean per platform plus a
 * createOrder callback.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details.share

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class CommodityShareContract {

    interface View : BaseView {

        fun getShareLinks(shareLinkBean: ShareLinkBean?)
        fun getJDShareLinks(shareLinkBean: JDShareLinkBean?)
        fun getSNShareLinks(shareLinkBean: SNShareLinkBean?)
        fun getPddShareLinks(shareLinkBean: PddShareLinkBean?)
        fun createOrder()
    }

    abstract class Present : BasePresent<View>() {

        abstract fun getShareLinks(
            type: Int,
            id: String,
            shop_id: String,
            goods_url: String,
            goods_sn: String,
            zs_duo_id: String,
            coupon_url: String
        )

        /**
         * share_links carries the text the user shared, alongside the item's type, id and
         * goods_sn.
         */
        abstract fun createOrder(type: Int, id: String, share_links: String,goods_sn:String)
    }
}
