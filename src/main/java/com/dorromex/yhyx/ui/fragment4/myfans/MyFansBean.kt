package com.dorromex.yhyx.ui.fragment4.myfans

/**
 * One user who follows me.
 */
class MyFansBean {
    var user_id: String? = null
    var avatar: String? = null
    var nickname: String? = null
}
