/*
 * Pairs the membership-card screen with its presenter, which fetches shop info by id and returns a
 * ShopBean to the view.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.vipbe

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopBean

class VipBeContract {
    interface View : BaseView {
        fun shopInfo(bean: ShopBean?)

    }

    abstract class Present : BasePresent<View>() {
        abstract fun shopInfo(shop_id:String)
    }
}
