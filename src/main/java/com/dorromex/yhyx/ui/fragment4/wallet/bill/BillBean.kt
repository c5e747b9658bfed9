package com.dorromex.yhyx.ui.fragment4.wallet.bill

import java.io.Serializable

/**
 * One bill entry. change_time is in seconds; pay_type is "1" WeChat, "2" Alipay, anything else
 * balance; change_type 1, 5, 6 and 8 are income.
 */
class BillBean : Serializable {
    var change_desc: String? = null
    var change_time: Long = 0
    var change_type: Int = 0
    var pay_type: String? = null
    var user_money: String? = null
    var order_sn: String? = null
}
