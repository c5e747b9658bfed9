/*
 * Pairs a view that receives a page of JingDongBean items with a presenter that requests pages
 * either unfiltered or by category_id.
 */
package com.dorromex.yhyx.ui.fragment0.selection.jingdong

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class JingDongContract {
    interface View: BaseView {
        fun getList(mutableList: MutableList<JingDongBean>?)
    }

    abstract class Present: BasePresent<View>() {
        abstract fun getList(p: Int)
        abstract fun getList2(category_id: String, p:Int)
    }
}
