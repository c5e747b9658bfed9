/*
 * Posts the page number as "p" to the account-log endpoint, parses the reply into a BillBean list
 * and hands it to the view; a failed request calls onError.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.bill

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class BillPresent : BillContract.Present(){
    override fun getList(p: Int) {
        Net.post(mContext, UrlUtils().accountLog, mapOf("p" to p), object : Net.Callback(mContext, false){
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), BillBean::class.java))
            }

        })
    }

}
