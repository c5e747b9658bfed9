/*
 * Pairs the presenter's hotSearch request with the view callback that receives the keyword list,
 * which may be null.
 */
package com.dorromex.yhyx.ui.fragment0.search

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class SearchContract {
    interface View : BaseView {
        fun hotSearch(mutableList: MutableList<HotSearchBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun hotSearch()
    }
}
