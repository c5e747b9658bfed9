/*
 * The presenter loads page p of cards and passes the parsed list, which may be null, back to the
 * view.
 */
package com.dorromex.yhyx.ui.fragment4.card

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class CardContract {
    interface View:BaseView{
        fun getList(mutableList: MutableList<CardBean>?)
    }
    abstract class Present:BasePresent<View>(){
        abstract fun getList(p:Int)
    }
}
