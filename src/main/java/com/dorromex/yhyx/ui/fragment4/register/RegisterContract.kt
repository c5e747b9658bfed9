/*
 * Pairs the registration screen's callbacks with the presenter operations that trigger them: on
 * server success, the presenter's send_code and register call the view's methods of the same
 * names.
 */
package com.dorromex.yhyx.ui.fragment4.register

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.main.UserBean

class RegisterContract {
    interface View: BaseView {
        fun send_code()
        fun register(userBean: UserBean?)
    }
    abstract class Present: BasePresent<View>() {

        abstract fun send_code(mobile:String,event:String)
        abstract fun register(mobile:String,code:String,password:String,invite_code:String,province:String
                              ,city:String,county:String)
    }

}
