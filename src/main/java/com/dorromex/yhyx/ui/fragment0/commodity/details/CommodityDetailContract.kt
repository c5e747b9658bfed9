/*
 * Declares the contract between the commodity detail screen and its presenter. The presenter sends
 * detail, share-link and favourite requests keyed by an integer platform type. The view gets typed
 * results back through the callback that matches each request.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.JDShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.PddShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.SNShareLinkBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.share.ShareLinkBean

class CommodityDetailContract {

    /**
     * Callbacks the presenter invokes with parsed results. Each detail and share-link callback
     * takes a nullable bean, one bean class per platform type, and the favourite callbacks carry
     * no data apart from goodsCollectionType's integer.
     */
    interface View : BaseView {
        fun getTBProductInfo(detailBean: TBDetailBean?)
        fun getJDProductInfo(detailBean: JDDetailBean?)
        fun getPDDProductInfo(detailBean: PDDDetailBean?)
        fun getSNProductInfo(detailBean: SNDetailBean?)

        fun getShareLinks(shareLinkBean: ShareLinkBean?)
        fun getJDShareLinks(shareLinkBean: JDShareLinkBean?)
        fun getPddShareLinks(shareLinkBean: PddShareLinkBean?)
        fun getSNShareLinks(shareLinkBean:SNShareLinkBean?)
        fun collectionAdd()
        fun collectionDel()
        /**
         * Receives the favourite state as the integer parsed from the server response; the
         * contract does not fix which values it takes.
         */
        fun goodsCollectionType(data: Int)
    }

    /**
     * Presenter bound to View through BasePresent. The optional id parameters default to empty
     * strings so callers can leave them out.
     */
    abstract class Present : BasePresent<View>() {
        /**
         * 商品详情
         * 1淘宝 2京东  3拼多多 4苏宁 5天猫
         */
        abstract fun getProductInfo(type: Int, id: String, shop_id: String = "",goods_sn: String?,zs_duo_id: String?)

        /***
         *     添加收藏
         */
        abstract fun collectionAdd(type: Int, goods_id: String, shop_id: String? = "",goods_sn: String? = "",zs_duo_id: String? = "")

        /***
         * 取消收藏
         */
        abstract fun collectionDel(type: Int, goods_id: String, shop_id: String? = "",goods_sn: String? = "",zs_duo_id: String? = "")

        /***
         * 判断商品是否已收藏
         */
        abstract fun goodsCollectionType(type: Int, goods_id: String)

        /***
         * 商品转链
         */
        abstract fun getShareLinks(type: Int, id: String, shop_id: String, goods_url: String,
                                   coupon_url: String? = "",goods_sn: String? = "",zs_duo_id: String? = "")
    }
}
