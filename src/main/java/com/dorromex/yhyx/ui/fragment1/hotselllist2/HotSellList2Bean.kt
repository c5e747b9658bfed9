/*
 * Plain holder for one goods row: type is an int that defaults to 0, and every other field is a
 * nullable string that stays null until set, prices and counts included.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist2

/**
 * One hot-selling Taobao goods row; type 5 is a Tmall item.
 */
class HotSellList2Bean {
    var id: String? = null
    var type: Int = 0
    var title: String? = null
    var goods_name: String? = null
    var pict_url: String? = null
    var shop_title: String? = null
    var zk_final_price: String? = null
    var post_coupon_price: String? = null
    var coupon_amount: String? = null
    var estimate_commission: String? = null
    var volume: String? = null
    var coupon_share_url: String? = null
}
