/*
 * Declares the two roles of the top-up screen. The View receives the created order and the payment
 * data for each channel, while the Present creates the order and requests payment for it.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.topup

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.util.pay.WxPayInfo

class TopUpContract {
    interface View : BaseView{
        fun order(orderBean: OrderBean?)
        fun pay0(wxPayInfo: WxPayInfo?)
        fun pay1(payAliBean: PayAliBean?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun order(amount: String)
        abstract fun pay(order_no: String, order_id: String, pay: Int)
    }
}
