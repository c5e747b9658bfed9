package com.dorromex.yhyx.ui.fragment0.class_tb

/**
 * One Taobao channel tab; id is sent as the goods list's material_id.
 */
class TbCategoryBean {
    var id: String? = null
    var name: String? = null
}
