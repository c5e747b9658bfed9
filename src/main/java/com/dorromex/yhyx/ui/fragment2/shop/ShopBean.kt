package com.dorromex.yhyx.ui.fragment2.shop

/**
 * A shop I follow; is_commission and is_coupon are 1 when the shop offers them.
 */
class ShopBean {
    var user_id: String? = null
    var logo: String? = null
    var name: String? = null
    var vip_number: String? = null
    var is_commission: Int = 0
    var is_coupon: Int = 0
}
