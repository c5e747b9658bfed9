/*
 * Pairs the guide list presenter, which fetches one page by its number, with the view that
 * receives that page's GuideBean list, which may be null.
 */
package com.dorromex.yhyx.ui.fragment0.guide2

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.guide.GuideBean

class Guide2Contract {
    abstract class Present:BasePresent<View>(){
        abstract fun getList(p: Int)
    }

    interface View:BaseView{
        fun getList(mutableList:MutableList<GuideBean>?)
    }

}
