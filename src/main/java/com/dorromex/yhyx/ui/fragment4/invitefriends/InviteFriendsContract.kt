package com.dorromex.yhyx.ui.fragment4.invitefriends

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

/**
 * Present asks for the poster backgrounds. View receives them; the list may be null.
 */
class InviteFriendsContract {
    interface View : BaseView {
        fun recommend(mutableList: MutableList<InviteFriendsBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun recommend()
    }
}
