package com.dorromex.yhyx.ui.fragment4.myteam

/**
 * One team member; num is the member's own invitee count, is_leader 1 marks a team leader.
 */
class MyTeamBean {
    var avatar: String? = null
    var nickname: String? = null
    var num: String? = null
    var wx_num: String? = null
    var explain: String? = null
    var is_leader: Int = 0
}
