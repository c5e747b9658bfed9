/*
 * Pairs the selection screen with its presenter. Each Present method starts one request. The View
 * method of the same name then receives the parsed result, which may be null. The Present base is
 * typed to this View, so implementations reach it through mView.
 */
package com.dorromex.yhyx.ui.fragment0.selection

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class SelectionContract{

    interface View : BaseView {
        fun indexCarousel(bannerList: MutableList<BannerBean>?)

        fun indexClassification(indexClassificationBean: IndexClassificationBean?)

        fun noticeList(noticeList: MutableList<NoticeBean>?)

        fun getProductRecommendList(productRecommendList: MutableList<CommodityBean>?)

        /**
         * Receives the FreeBean list from getMdArticle, despite the parameter name.
         */
        fun getMdArticle(productRecommendList: MutableList<FreeBean>?)
    }

    abstract class Present : BasePresent<View>() {

        /**
         * SelectionPresent sends show_position as the "id" field of the ads request.
         */
        abstract fun indexCarousel(show_position: Int)

        abstract fun indexClassification()

        abstract fun noticeList()

        abstract fun getProductRecommendList()

        abstract fun getMdArticle()

    }
}
