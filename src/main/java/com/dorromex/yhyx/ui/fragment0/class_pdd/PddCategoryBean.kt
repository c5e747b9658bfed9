package com.dorromex.yhyx.ui.fragment0.class_pdd

/**
 * One Pinduoduo channel tab; id is sent as the goods list's cat_id.
 */
class PddCategoryBean {
    var id: String? = null
    var name: String? = null
}
