/*
 * Posts the page number as "p" to the flash-sale goods URL and forwards the outcome to the
 * attached view. A success becomes a BonusBean, and a failure calls onError.
 */
package com.dorromex.yhyx.ui.fragment0.bonus

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class BonusPresent : BonusContract.Present() {
    override fun flashSaleGoodsList(p: Int) {
        Net.post(mContext, UrlUtils().flashSaleGoodsList, mapOf("p" to p),object : Net.Callback(mContext,false){
            override fun onSuccess(t: Any?) {
                // The untyped result is written back to JSON and parsed again as BonusBean to get
                // a typed object.
                mView?.flashSaleGoodsList(JSON.parseObject(JSON.toJSONString(t), BonusBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
