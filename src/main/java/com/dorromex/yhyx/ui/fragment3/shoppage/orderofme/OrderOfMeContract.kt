/*
 * The view receives one page of orders, possibly null, after the presenter's getList(p) request
 * for page p.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofme

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class OrderOfMeContract {
    interface View : BaseView {
        fun getList(mutableList: MutableList<OrderOfMeBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getList(p: Int)
    }
}
