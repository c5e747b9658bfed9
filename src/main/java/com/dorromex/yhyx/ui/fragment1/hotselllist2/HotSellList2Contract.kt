/*
 * Links the view callback that gets one page of beans to the presenter call that loads page p for
 * a type.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist2

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class HotSellList2Contract {
    interface View: BaseView {
        fun getList(mutableList2: MutableList<HotSellList2Bean>?)
    }

    abstract class Present: BasePresent<View>() {
        abstract fun getList(type: Int, p: Int)
    }
}
