/*
 * Links the order list screen and its loader: the presenter fetches one page by type, status,
 * order id and page number, and the view receives that page.
 */
package com.dorromex.yhyx.ui.fragment4.myorder

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyOrderContract {
    interface View : BaseView{
        fun getUserCenterOrderList(mutableList: MutableList<MyOrderBean>?)

    }
    abstract class Present : BasePresent<View>(){
        abstract fun getUserCenterOrderList(type: Int,status: Int,order_id : String,p: Int)

    }
}
