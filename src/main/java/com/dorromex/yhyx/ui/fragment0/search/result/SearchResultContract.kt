/*
 * Pairs the search presenter, whose search takes keyword, type and page p, with a view that
 * receives the found list, which may be null.
 */
package com.dorromex.yhyx.ui.fragment0.search.result

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class SearchResultContract {
    abstract class Present : BasePresent<View>() {
        abstract fun search(keyword:String,type:Int,p:Int)
    }

    interface View : BaseView {
        fun search(list:MutableList<CommodityBean>?)
    }
}
