package com.dorromex.yhyx.ui.fragment0

/**
 * One goods category: the home tabs and the JD channel tabs are named by name and load by id.
 */
class CategoryBean {
    var id: String? = null
    var name: String? = null
}
