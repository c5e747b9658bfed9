package com.dorromex.yhyx.ui.fragment4.myprofit

/**
 * The earnings explanation text.
 */
class TipsBean {
    var content: String? = null
}
