/*
 * Declares the paged goods grid's contract: the presenter takes two paged list requests, and the
 * view gets back one list callback.
 */
package com.dorromex.yhyx.ui.fragment0.selection.pdd

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class PddContract {
    interface View:BaseView{
        fun getList(mutableList: MutableList<PddBean>?)
    }

    abstract class Present: BasePresent<View>(){
        abstract fun getList(p:Int)
        abstract fun getList2(category_id:String, p: Int)
    }
}
