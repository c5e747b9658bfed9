/*
 * Holds one page of promotions. list is null when the server omits it, and every row field is a
 * nullable string, money amounts included.
 */
package com.dorromex.yhyx.ui.fragment4.myspread

/**
 * One page of my video promotions.
 */
class MySpreadBean {
    var list: MutableList<ListBean>? = null

    class ListBean {
        var id: String? = null
        var video_cover: String? = null
        var brief: String? = null
        var type_cn: String? = null
        var status_cn: String? = null
        var amount: String? = null
        var charge: String? = null
        var balance: String? = null
    }
}
