package com.dorromex.yhyx.ui.fragment4.wallet

/**
 * The four balances: commission, subsidy, consumption (money) and merchant (amount).
 */
class WalletBean {
    var commission: String? = null
    var subsidy: String? = null
    var money: String? = null
    var amount: String? = null
}
