/*
 * In this contract the presenter fetches a numbered page, and the view receives the parsed list.
 */
package com.dorromex.yhyx.ui.fragment0.guide

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class GuideContract {
    interface View : BaseView {
        fun getList(list: MutableList<GuideBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getList(p: Int)
    }
}
