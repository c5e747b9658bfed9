/*
 * Pairs a view that receives a DemoBean list with a presenter whose indexGoods1 takes an Int type.
 */
package com.dorromex.yhyx.ui.demo

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class DemoContract {
    interface View : BaseView {
        fun indexGoods1(mutableList: MutableList<DemoBean>)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun indexGoods1(type: Int)
    }
}
