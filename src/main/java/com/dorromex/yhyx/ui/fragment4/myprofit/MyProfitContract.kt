/*
 * Pairs the profit screen's view with its presenter: getList(type, p) answers through View.getList
 * and getTips answers through View.getTips.
 */
package com.dorromex.yhyx.ui.fragment4.myprofit

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyProfitContract {

    interface View : BaseView {
        fun getList(myProfitBean: MyProfitBean?)
        fun getTips(tipsBean: TipsBean?)
    }

    abstract class Present: BasePresent<View>(){
        abstract fun getList(type: Int, p : Int)
        abstract fun getTips()
    }

}
