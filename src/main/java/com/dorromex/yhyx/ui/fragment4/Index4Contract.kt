/*
 * Declares the presenter requests for this screen and the view callbacks that receive their
 * possibly null results.
 */
package com.dorromex.yhyx.ui.fragment4

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.main.UserBean

class Index4Contract {
     abstract class Present: BasePresent<View>() {
        abstract fun getUserInfo();
        abstract fun tbAuthCodeRequest()
    }

    interface View:BaseView {
        fun getUserInfo(data: UserBean?)
        fun tbAuthCodeRequest(oauthBean: OauthBean?)
    }
}
