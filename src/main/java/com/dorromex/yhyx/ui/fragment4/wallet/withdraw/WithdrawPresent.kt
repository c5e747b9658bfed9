/*
 * Sends two POST requests through Net with callbacks built on mContext. One fetches the user's
 * bound accounts and passes them to the view as UserBankInformationBean. The other submits a
 * withdrawal with amount, account type, account id and source. Both report failure through the
 * view's onError. Every result goes through mView?, so nothing is delivered when no view is
 * attached.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.withdraw

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.setting.UserBankInformationBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class WithdrawPresent : WithdrawContract.Present() {

    override fun getUserBankInformation() {
        Net.post(mContext, UrlUtils().getUserBankInformation, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Serialising the untyped result and parsing it again turns it into a
                // UserBankInformationBean.
                mView?.getUserBankInformation(JSON.parseObject(JSON.toJSONString(t), UserBankInformationBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun withdrawAdd(amount: String, type: Int, bank_id: String, withdraw_type: Int) {
        // The screen's source 4 (rb3) is sent as 3, while 1 and 2 pass through unchanged.
        val i = if (withdraw_type == 4) 3 else withdraw_type
        Net.post(mContext, UrlUtils().withdrawAdd,
                mapOf("amount" to amount,
                        "type" to type,
                        "bank_id" to bank_id,
                        "withdraw_type" to i),
                object : Net.Callback(mContext, false) {
                    override fun onSuccess(t: Any?) {
                        mView?.withdrawAdd()
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }

                    // After the base handling, the server's message is also shown as a toast.
                    override fun onMessage(status: Int, msg: String) {
                        super.onMessage(status, msg)
                        ToastUtils.showShort(msg)
                    }
                })
    }

}
