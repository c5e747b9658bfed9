/*
 * Pairs a view that receives the parsed category list, possibly null, with a presenter that
 * requests it by shop id.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MenuContract {
    interface View : BaseView {
        fun shopGoodsList(mutableList: MutableList<MenuBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun shopGoodsList(shop_id: String)
    }

}
