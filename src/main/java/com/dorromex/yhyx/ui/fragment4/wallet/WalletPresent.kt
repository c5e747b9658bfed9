/*
 * Requests the wallet balance with an empty parameter map, turns the response into a WalletBean
 * and hands it to the view. A failed request calls the view's onError instead.
 */
package com.dorromex.yhyx.ui.fragment4.wallet

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class WalletPresent : WalletContract.Present() {

    override fun balance() {
        Net.post(mContext, UrlUtils().balance, mapOf(), object : Net.Callback(mContext, false){
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onSuccess(t: Any?) {
                // Writing the response out as a JSON string and parsing it again turns the untyped
                // callback value into a WalletBean.
                val walletBean = JSON.parseObject(JSON.toJSONString(t), WalletBean::class.java)

                mView?.balance(walletBean)
            }

        })
    }

}
