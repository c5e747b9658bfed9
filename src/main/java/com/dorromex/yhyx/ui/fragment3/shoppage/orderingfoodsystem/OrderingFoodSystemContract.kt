/*
 * Contract for the ordering system: the presenter's shopInfo takes a shop id to load, and the
 * view's shopInfo receives the resulting shop, which may be null.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean

class OrderingFoodSystemContract {
    interface View : BaseView {
        fun shopInfo(shopBean: ShopBean?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun shopInfo(shop_id: String)
    }
}
