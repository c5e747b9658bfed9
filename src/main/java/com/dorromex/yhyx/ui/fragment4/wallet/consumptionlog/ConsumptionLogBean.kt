package com.dorromex.yhyx.ui.fragment4.wallet.consumptionlog

/**
 * One card log row; type 1 is spending, 2 is a recharge.
 */
class ConsumptionLogBean {
    var logo: String? = null
    var name: String? = null
    var create_at: String? = null
    var type: Int = 0
    var amount: String? = null
}
