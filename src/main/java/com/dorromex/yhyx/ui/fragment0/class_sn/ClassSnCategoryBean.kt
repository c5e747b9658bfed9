package com.dorromex.yhyx.ui.fragment0.class_sn

/**
 * One Suning channel tab; id is sent as the goods list's category_id.
 */
class ClassSnCategoryBean {
    var id: String? = null
    var name: String? = null
}
