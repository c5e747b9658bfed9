/*
 * Pairs a view callback that receives one page of free goods with a presenter request for page p.
 */
package com.dorromex.yhyx.ui.fragment0.freetoday

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class FreeContract {
    interface View : BaseView {
        fun freeTodayGoodsList(mutableList: MutableList<FreeBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun freeTodayGoodsList(p: Int)
    }
}
