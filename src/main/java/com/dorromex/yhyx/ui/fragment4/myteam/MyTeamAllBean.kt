package com.dorromex.yhyx.ui.fragment4.myteam

/**
 * My superiors with the whole team's member count.
 */
class MyTeamAllBean {
    var count: String? = null
    var list: MutableList<MyTeamBean>? = null
}
