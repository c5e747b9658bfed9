/*
 * Declares the view–presenter contract for the Taobao goods screens. The presenter issues page
 * requests, and the view receives each resulting page through getList.
 */
package com.dorromex.yhyx.ui.fragment0.selection.taobao

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class TaobaoContract {

    interface View : BaseView {
        fun getList(mutableList: MutableList<TaobaoBean>?)
    }

    /**
     * BasePresent is typed to View, so the presenter can call getList on its attached view.
     */
    abstract class Present : BasePresent<View>() {
        abstract fun getList(p: Int)
        abstract fun getList2(category_id: String, p: Int)
        abstract fun tbGoodsSearch(adzone_id: Int, q: String, sort: Int, p: Int)
    }
}
