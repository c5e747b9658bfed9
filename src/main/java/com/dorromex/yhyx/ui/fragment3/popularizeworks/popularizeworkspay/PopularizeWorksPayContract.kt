/*
 * Pairs the payment screen with its presenter: spreadPay takes the selected index 0 to 2, and
 * pay0, pay1 and pay2 receive the matching server result.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.popularizeworkspay

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.util.pay.WxPayInfo

class PopularizeWorksPayContract {
    interface View: BaseView {
        fun pay0(wxPayInfo: WxPayInfo?)
        fun pay1(payAliBean: PayAliBean?)
        fun pay2()
    }

    abstract class Present: BasePresent<View>() {
        abstract fun spreadPay(
            order_no: String,
            order_id: String,
            pay_type: Int
        )
    }
}
