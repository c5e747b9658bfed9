package com.dorromex.yhyx.ui.fragment4.wallet.topup

/**
 * A created, unpaid order: its number and id are sent back when paying.
 */
class OrderBean {
    var order_id: String? = null
    var order_no: String? = null
}
