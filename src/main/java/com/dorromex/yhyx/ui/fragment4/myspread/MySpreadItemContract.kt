/*
 * Pairs the list screen's callbacks with the presenter's requests: the presenter fetches a page or
 * ends a promotion, then reports the result to the view.
 */
package com.dorromex.yhyx.ui.fragment4.myspread

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MySpreadItemContract {

    interface View : BaseView {
        fun getList(mySpreadBean: MySpreadBean?)

        fun pauseSpread()
    }

    abstract class  Present : BasePresent<View>() {
        /**
         * p is the page number; the fragment starts it at 1.
         */
        abstract fun getList(type:Int,p:Int)

        abstract fun pauseSpread(spread_id: String)

    }
}
