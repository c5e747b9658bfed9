package com.dorromex.yhyx.ui.fragment4.bindalipay

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class BindAliPayContract {

    interface View : BaseView {
        /**
         * Success callback shared by add and modify.
         */
        fun addBank()
    }

    abstract class Present : BasePresent<View>() {
        /**
         * 添加银行卡
         * @param account 账号
         * @param name 姓名
         * @param bank_type 银行卡类型 1支付宝2微信3银行卡
         * @param bank_name 开户行 银行卡时必传
         */
        abstract fun addBank(account: String, name: String, phone:String, bank_type: Int, bank_name: String)

        /**
         * Same fields as addBank plus the id of the existing record to change.
         */
        abstract fun modifyBank(id: String, account: String, name: String, phone:String, bank_type: Int, bank_name: String)
    }

}
