/*
 * Hot-sell list contract. The presenter's getList takes type and p, and the view's getList
 * receives a possibly null list of HotSellListBean.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class HotSellListContract {
    interface View : BaseView {
        fun getList(mutableList: MutableList<HotSellListBean>?)
    }

    abstract class Present : BasePresent<View>() {

        abstract fun getList(type:Int,p: Int)
    }
}
