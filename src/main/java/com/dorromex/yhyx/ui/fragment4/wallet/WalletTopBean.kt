package com.dorromex.yhyx.ui.fragment4.wallet

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One balance tab: a title and no icons.
 */
class WalletTopBean : CustomTabEntity {
    var title: String? = null

    override fun getTabTitle(): String {
        return title ?: ""
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }
}
