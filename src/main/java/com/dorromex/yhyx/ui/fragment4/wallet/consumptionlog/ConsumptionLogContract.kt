/*
 * Declares the view callback that receives one parsed page, which may be null, and the presenter
 * call that requests page p for a card and shop.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.consumptionlog

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ConsumptionLogContract {
    interface View : BaseView {
        fun getList(mutableList: MutableList<ConsumptionLogBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getList(user_vip_id: String, shop_id: String, p: Int)
    }
}
