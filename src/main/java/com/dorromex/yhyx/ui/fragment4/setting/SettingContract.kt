/*
 * Pairs the settings screen's view callbacks with the presenter requests that feed them: fetching
 * account info, setting the message state and unregistering each have a Present method and a
 * same-named View method that receives the outcome.
 */
package com.dorromex.yhyx.ui.fragment4.setting

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class SettingContract {
    interface View : BaseView {
        //获取用户银行信息（是否绑定支付宝、微信、银行卡）
        fun getUserBankInformation(userBankInformationBean: UserBankInformationBean?)

        //设置消息推送
        fun profile(no_news: Int)
        //注销用户
        fun cancel()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getUserBankInformation()

        abstract fun profile(no_news: Int)
        abstract fun cancel()
    }
}
