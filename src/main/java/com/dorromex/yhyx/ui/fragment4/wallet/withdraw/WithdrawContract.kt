/*
 * Pairs the withdrawal screen with its presenter. The presenter loads bound accounts and submits
 * withdrawals, and the view receives the loaded accounts and the success callback.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.withdraw

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment4.setting.UserBankInformationBean

class WithdrawContract {

    interface View : BaseView {
        fun getUserBankInformation(userBankInformationBean: UserBankInformationBean?)
        fun withdrawAdd()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getUserBankInformation()
        abstract fun withdrawAdd(amount: String, type: Int, bank_id: String, withdraw_type: Int)
    }
}
