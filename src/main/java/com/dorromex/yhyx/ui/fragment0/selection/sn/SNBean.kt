/*
 * Plain holder for one goods row: every field is nullable and null until set, and pict_url is a
 * list of strings rather than a single one.
 */
package com.dorromex.yhyx.ui.fragment0.selection.sn

/**
 * One Suning goods row of the home feed.
 */
class SNBean {
    var goods_id: String? = null
    var shop_id: String? = null
    var title: String? = null
    var pict_url: MutableList<String>? = null
    var reserve_price: String? = null
    var post_coupon_price: String? = null
    var coupon_discount: String? = null
    var estimate_commission: String? = null
    var volume: String? = null
}
