/*
 * Pairs the view and presenter for the password change: the presenter gets the raw field text and
 * calls the view's no-argument changePassword once the server accepts it.
 */
package com.dorromex.yhyx.ui.fragment4.modifyloginpwd

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ModifyLoginPwdContract {
    interface View : BaseView {
        fun changePassword()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun changePassword(
                password: String,
                new_password: String,
                new_password2: String)
    }
}
