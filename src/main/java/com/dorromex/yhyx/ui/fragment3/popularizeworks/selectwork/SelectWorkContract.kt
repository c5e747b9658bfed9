/*
 * Pairs the screen and presenter: the presenter's getList takes a page number, and the view's
 * getList receives that page's works, possibly null.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class SelectWorkContract {
    interface View : BaseView {
        fun getList(mutableList: MutableList<SelectWorkBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getList(p: Int)
    }
}
