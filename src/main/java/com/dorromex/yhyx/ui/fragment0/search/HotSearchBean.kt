package com.dorromex.yhyx.ui.fragment0.search

/**
 * One hot search keyword.
 */
class HotSearchBean {
    var keyword: String = ""
}
