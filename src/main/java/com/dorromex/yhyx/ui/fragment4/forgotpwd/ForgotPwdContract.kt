/*
 * The view gets one callback for each successful server call. The presenter receives the raw field
 * text and checks it before any request.
 */
package com.dorromex.yhyx.ui.fragment4.forgotpwd

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ForgotPwdContract {
    interface View:BaseView{
        fun send_code()
        fun resetpwd()
    }
    abstract class Present:BasePresent<View>(){
        abstract fun send_code(user_phone: String,event:String)
        abstract fun resetpwd(mobile: String,password: String,password_re: String,captcha: String)
    }
}
