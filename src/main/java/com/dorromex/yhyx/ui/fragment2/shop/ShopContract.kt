/*
 * Pairs a view that receives a possibly null list of shops with a presenter that fetches one page
 * per search key.
 */
package com.dorromex.yhyx.ui.fragment2.shop

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ShopContract {
    interface View : BaseView{
        fun getList(mutableList:MutableList<ShopBean>?)
    }
    abstract class Present:BasePresent<View>(){
        abstract fun getList(key:String,p:Int)
    }
}
