package com.dorromex.yhyx.ui.fragment0.notification

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class NotificationContract {
    interface View : BaseView {
        /**
         * The bean may be null, so implementations must tolerate it.
         */
        fun notice(notificationBean: NotificationBean?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun notice()
    }
}
