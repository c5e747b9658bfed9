/*
 * Declares the balance request made by the presenter and the callback through which the view
 * receives the result.
 */
package com.dorromex.yhyx.ui.fragment4.wallet

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class WalletContract {

    abstract class Present : BasePresent<View>(){

        abstract fun balance()

    }

    interface  View : BaseView{
        fun balance(walletBean: WalletBean?)
    }

}
