/*
 * Posts a new order to the addOrder endpoint and gives the parsed result to the view, or calls the
 * view's onError on failure.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import java.net.URLEncoder

class OrderSubmitPresent : OrderSubmitContract.Present() {
    override fun addOrder(goods_list: JSONArray, amount: String, is_pack: Int, table_no: String, people_number: String, remark: String) {
        val map = mutableMapOf<String, Any>()
        // The goods JSON is URL-encoded with the platform default charset before it goes into the
        // form map.
        map["goods_list"] = URLEncoder.encode(goods_list.toJSONString())
        map["amount"] = amount
        map["is_pack"] = is_pack
        map["table_no"] = table_no
        map["people_number"] = people_number
        map["remark"] = remark
        Net.post(mContext, UrlUtils().addOrder, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(response: Any?) {
                // A null response is passed on as null rather than parsed into
                // OrderSubmitResultBean.
                mView?.addOrder(if (response == null) null else JSON.parseObject(JSON.toJSONString(response), OrderSubmitResultBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
