/*
 * Pairs a view receiving SNBean pages with a presenter requesting a page by number.
 */
package com.dorromex.yhyx.ui.fragment0.selection.sn

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class SNContract {
    interface View:BaseView{
        fun getList(mutableList: MutableList<SNBean>?)
    }
    abstract class Present:BasePresent<View>(){
        abstract fun getList(p: Int)
    }
}
