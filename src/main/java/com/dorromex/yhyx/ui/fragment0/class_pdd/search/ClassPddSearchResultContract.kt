/*
 * Pairs the presenter's search request (keyword, sort code, page) with the view callback that
 * receives its result list.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd.search

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ClassPddSearchResultContract {

    abstract class Present : BasePresent<View>() {
        abstract fun getZqSsPdList(keyword:String ,sort:Int,p:Int)
    }

    interface View : BaseView {
        fun getZqSsPdList(mutableList: MutableList<ClassPddSearchResultBean>?)
    }
}
