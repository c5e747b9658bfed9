package com.dorromex.yhyx.ui.fragment0.selection

/**
 * One line of the home notice marquee.
 */
class NoticeBean {
    var notice: String = ""
}
