package com.dorromex.yhyx.ui.fragment0.class_pdd

/**
 * One activity entry of a platform channel. type 1 opens the goods whose id is target, 2 lists
 * the goods of the target url, 3 and 4 open target as a web page.
 */
class ClassPddBannerBean {
    var type: Int = 0
    var title: String? = null
    var description: String? = null
    var image: String? = null
    var target: String? = null
}
