package com.dorromex.yhyx.ui.fragment2.person

/**
 * A user I follow; id is the user's id.
 */
class PersonBean {
    var id: String? = null
    var avatar: String? = null
    var nickname: String? = null
}
