package com.dorromex.yhyx.ui.fragment0.notification.newslist

/**
 * One message of a notice list; status 1 means read.
 */
class NewsListBean {
    var content: String? = null
    var add_time: String? = null
    var photo: String? = null
    var status: Int = 0
}
