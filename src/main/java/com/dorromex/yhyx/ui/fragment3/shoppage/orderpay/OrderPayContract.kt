/*
 * Declares the payment screen's contract: the presenter's pay takes the order number, order id and
 * selected option index, and the view's four callbacks pay0 to pay3 receive what the presenter
 * returns.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderpay

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.util.pay.WxPayInfo

class OrderPayContract {
    abstract class Present : BasePresent<View>() {
        /**
         * OrderPayActivity passes its checked index here, which is always between 0 and 3 when
         * this is called.
         */
        abstract fun pay(order_no: String, order_id: String, pay: Int)
    }

    interface View : BaseView {
        fun pay0(wxPayInfo: WxPayInfo?)

        fun pay1(payAliBean: PayAliBean?)

        fun pay2(result: String)

        fun pay3(result: String)
    }
}
