/*
 * Pairs the presenter call that asks for page p with the view callback that receives that page's
 * beans, which may be null.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class SelectGoodContract {
    interface View : BaseView {
        fun getList(mutableList: MutableList<SelectGoodBean>?)
    }
    abstract class Present : BasePresent<View>() {
        abstract fun getList(p: Int)
    }
}
