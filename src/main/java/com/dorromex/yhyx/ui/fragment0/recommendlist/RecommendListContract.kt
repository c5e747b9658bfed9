/*
 * Pairs the recommend-list view callback, which receives one page of products or null, with the
 * presenter call that requests a page by number.
 */
package com.dorromex.yhyx.ui.fragment0.recommendlist

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class RecommendListContract {

    interface View : BaseView {
        fun getProductRecommendList(mutableList: kotlin.collections.MutableList<CommodityBean>?)

    }

    abstract class Present : BasePresent<View>() {
        abstract fun getProductRecommendList(p: Int)
    }
}
