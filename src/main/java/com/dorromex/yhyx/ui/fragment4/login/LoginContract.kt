/*
 * Pairs the presenter's request methods with the view callbacks they answer through: login and
 * mobilelogin report to login, loginThirdParty to loginThird, and send_code to the view's
 * send_code.
 */
package com.dorromex.yhyx.ui.fragment4.login

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.main.UserBean

class LoginContract {

    abstract class Present : BasePresent<View>() {
        abstract fun login(account:String, password:String)
        abstract fun mobilelogin(mobile:String, captcha:String)
        abstract fun send_code(mobile:String,event:String)
        abstract fun loginThirdParty(code : String)
    }

    interface View : BaseView {
        fun login(userBean: UserBean?)
        fun loginThird(userBean: UserBean?)
        fun send_code()
    }
}
