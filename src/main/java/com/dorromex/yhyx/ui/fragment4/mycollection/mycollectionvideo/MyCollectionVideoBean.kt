package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectionvideo

/**
 * One favourite video; category is passed to the detail screen as its type. isCheckedShow and
 * isChecked are the list's edit-mode state, not server fields.
 */
class MyCollectionVideoBean {
    var video_id: String? = null
    var category: Int = 0
    var video_cover: String? = null
    var play_num: String? = null
    var isChecked: Boolean = false
    var isCheckedShow: Boolean = false
}
