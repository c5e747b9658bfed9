/*
 * Links the bill screen and its presenter: the presenter fetches a page by number, and the view
 * receives the parsed list or null.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.bill

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class BillContract {

    abstract class Present : BasePresent<View>(){

        abstract fun  getList(p : Int)

    }

    interface View : BaseView{
        fun getList(mutableList: MutableList<BillBean>?)
    }

}
