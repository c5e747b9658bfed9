/*
 * Declares the mobile-change flow: two code-send requests, each answered by its own view callback,
 * and a change request that takes the new number, its code and the old number's code.
 */
package com.dorromex.yhyx.ui.fragment4.modifyloginpwd2

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ModifyLoginPwd2Contract {
    interface View : BaseView {
        fun send_code()
        fun send_code2()
        fun changemobile()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun send_code(mobile: String, event: String)
        abstract fun send_code2(mobile: String, event: String)
        abstract fun changemobile(mobile: String,
                                  captcha: String,
                                  old_captcha: String)
    }
}
