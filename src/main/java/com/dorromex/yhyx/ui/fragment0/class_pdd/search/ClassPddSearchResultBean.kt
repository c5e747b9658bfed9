/*
 * Every field, prices and commission included, is a nullable String named in snake_case, so
 * anything that needs a number must parse it.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd.search

/**
 * One Pinduoduo search result.
 */
class ClassPddSearchResultBean {
    var id: String? = null
    var goods_sn: String? = null
    var zs_duo_id: String? = null
    var title: String? = null
    var goods_image_url: String? = null
    var min_group_price: String? = null
    var post_coupon_price: String? = null
    var coupon_discount: String? = null
    var estimate_commission: String? = null
    var sales_tip: String? = null
}
