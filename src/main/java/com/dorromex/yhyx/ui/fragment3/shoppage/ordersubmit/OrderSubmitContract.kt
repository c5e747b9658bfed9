/*
 * Pairs the presenter that submits an order with the view that receives the created order's
 * result.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit

import com.alibaba.fastjson.JSONArray
import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class OrderSubmitContract {
    abstract class Present : BasePresent<View>() {
        abstract fun addOrder(goods_list: JSONArray, amount: String, is_pack: Int, table_no: String, people_number: String, remark: String)
    }

    interface View : BaseView {
        fun addOrder(orderSubmitResultBean: OrderSubmitResultBean?)
    }
}
