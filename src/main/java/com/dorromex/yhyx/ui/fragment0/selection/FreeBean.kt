package com.dorromex.yhyx.ui.fragment0.selection

/**
 * One rule paragraph of the free-order dialog: title and content are HTML.
 */
class FreeBean {
    var title: String? = null
    var content: String? = null
}
