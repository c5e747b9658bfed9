/*
 * Holds one rebate order row with every field a nullable string, price, commission and time
 * included. Arithmetic or date formatting needs parsing and a null check first.
 */
package com.dorromex.yhyx.ui.fragment4.myorder

/**
 * One rebate order placed on a shopping platform.
 */
class MyOrderBean {
    var trade_id: String? = null
    var goods_name: String? = null
    var image_url: String? = null
    var total_price: String? = null
    var commission: String? = null
    var subsidy_amount: String? = null
    var create_time: String? = null
    var status_desc: String? = null
    var user_avatar: String? = null
    var user_nickname: String? = null
    var user_desc: String? = null
}
