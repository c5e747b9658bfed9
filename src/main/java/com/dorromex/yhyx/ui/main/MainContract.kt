/*
 * Declares the main screen's presenter, which must implement notice(), and its view, which
 * receives the parsed notification bean.
 */
package com.dorromex.yhyx.ui.main

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.notification.NotificationBean

class MainContract {
    abstract class Present : BasePresent<View>(){
        abstract fun notice()
    }
    interface View : BaseView{
        fun notice(notificationBean: NotificationBean?)
    }
}
