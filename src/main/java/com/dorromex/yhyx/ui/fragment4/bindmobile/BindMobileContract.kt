/*
 * Pairs the binding screen's presenter, which takes raw form values and makes the requests, with
 * its view, which receives the code-sent and profile-completed callbacks.
 */
package com.dorromex.yhyx.ui.fragment4.bindmobile

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.main.UserBean

class BindMobileContract{
    abstract class Present : BasePresent<View>() {
        abstract fun send_code(mobile: String, event: String)
        abstract fun perfectInfo(token: String, mobile: String, code: String, password: String, invite_code: String, province: String, city: String, county: String)
    }
    interface View : BaseView {
        fun send_code()

        fun perfectInfo(userBean: UserBean?)

    }
}
