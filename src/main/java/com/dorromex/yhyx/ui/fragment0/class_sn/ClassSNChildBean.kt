package com.dorromex.yhyx.ui.fragment0.class_sn

/**
 * One Suning goods row of the channel, activity and search lists.
 */
class ClassSNChildBean {
    var goods_id: String? = null
    var shop_id: String? = null
    var title: String? = null
    var pict_url: MutableList<String>? = null
    var reserve_price: String? = null
    var post_coupon_price: String? = null
    var coupon_value: String? = null
    var estimate_commission: String? = null
    var volume: String? = null
}
