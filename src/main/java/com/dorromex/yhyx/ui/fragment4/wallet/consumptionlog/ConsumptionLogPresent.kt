/*
 * Posts user_vip_id, shop_id and page p to the vipCardLog URL and passes the outcome to the
 * attached view.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.consumptionlog

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class ConsumptionLogPresent : ConsumptionLogContract.Present() {

    override fun getList(user_vip_id: String, shop_id: String, p: Int) {
        Net.post(mContext, UrlUtils().vipCardLog,
                mapOf("user_vip_id" to user_vip_id,
                        "shop_id" to shop_id,
                        "p" to p),
                object : Net.Callback(mContext, false) {
                    override fun onSuccess(t: Any?) {
                        // The untyped response is serialised back to JSON and parsed as an array
                        // of ConsumptionLogBean, so the view receives typed items.
                        mView?.getList(JSON.parseArray(JSON.toJSONString(t), ConsumptionLogBean::class.java))
                    }

                    override fun onError(apiException: Throwable?) {
                        // A failed request goes to the view's onError, which stops the spinners
                        // and rolls the page back.
                        mView?.onError()
                    }
                })
    }
}
