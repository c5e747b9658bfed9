package com.dorromex.yhyx.ui.fragment0.selection

/**
 * The home category grid, in three groups: hot, food and life.
 */
class IndexClassificationBean {
    var hot: MutableList<HotBean>? = null
    var food: MutableList<HotBean>? = null
    var life: MutableList<HotBean>? = null

    /**
     * One grid entry. name picks a native screen, link is opened in a web view otherwise.
     */
    class HotBean {
        var name: String? = null
        var image: String? = null
        var link: String? = null
    }
}
