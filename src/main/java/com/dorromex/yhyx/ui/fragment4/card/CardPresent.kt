/*
 * Posts the page number under key "p" to the shop VIP card URL. It hands the parsed cards to the
 * view, or calls onError on failure.
 */
package com.dorromex.yhyx.ui.fragment4.card

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class CardPresent :CardContract.Present(){
    override fun getList(p: Int) {
        val map = HashMap<String, Int>(1)
        map["p"] = p
        Net.post(mContext, UrlUtils().shopVipCard, map ,object : Net.Callback(mContext,false) {
            override fun onSuccess(t: Any?) {
                // The response is serialized back to JSON and reparsed so that fastjson builds
                // typed CardBean objects from the untyped result.
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), CardBean::class.java))
            }
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

}
