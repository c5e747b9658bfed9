/*
 * Defines a two-step recharge flow. vipRecharge creates an order and returns it through order,
 * then payUserVip requests payment and answers through pay0, pay1 or pay2 according to its pay
 * index.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.vipbepay

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.ui.fragment4.wallet.topup.OrderBean
import com.dorromex.yhyx.util.pay.WxPayInfo

class VipBePayContract {
    interface View : BaseView {

        fun order(bean: OrderBean?)

        fun pay0(bean: WxPayInfo?)

        fun pay1(bean: PayAliBean?)

        fun pay2()

    }

    abstract class Present : BasePresent<View>() {
        abstract fun vipRecharge(shop_id:String)

        abstract fun payUserVip(order_no:String,order_id:String,pay:Int)
    }
}
