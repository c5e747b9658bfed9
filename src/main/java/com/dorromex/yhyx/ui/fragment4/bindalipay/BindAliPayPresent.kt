/*
 * Turns the form values into request maps for the add and modify endpoints and posts them through
 * Net, routing the outcome back to the attached view. Both methods send bank_num, cardholder,
 * bank_type and mobile, and the modify request also sends id. In both cases, success calls the
 * view's addBank, failure calls onError and any server message is shown as a toast.
 */
package com.dorromex.yhyx.ui.fragment4.bindalipay

import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class BindAliPayPresent : BindAliPayContract.Present() {

    /**
     * 添加银行卡
     * @param account 账号
     * @param name 姓名
     * @param bank_type 银行卡类型 1支付宝2微信3银行卡
     * @param bank_name 开户行 银行卡时必传
     */
    override fun addBank(account: String, name: String, phone: String, bank_type: Int, bank_name: String) {
        val map = mutableMapOf<String, Any>()
        map["bank_num"] = account
        map["cardholder"] = name
        map["bank_type"] = bank_type
        map["mobile"] = phone
        // bank_name is added only for bank_type 3; for 1 and 2 the map has no such key, so an
        // Alipay add sends four keys.
        when (bank_type) {
            1, 2 -> {

            }
            3 -> {
                map["bank_name"] = bank_name
            }
        }
        Net.post(mContext, UrlUtils().addBank, map, object : Net.Callback(mContext, true) {
            // The response body t is not read; reaching onSuccess is enough to finish the screen.
            override fun onSuccess(t: Any?) {
                mView?.addBank()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun modifyBank(id: String, account: String, name: String, phone: String, bank_type: Int, bank_name: String) {
        val map = mutableMapOf<String, Any>()
        map["id"] = id
        map["bank_num"] = account
        map["cardholder"] = name
        map["bank_type"] = bank_type
        map["mobile"] = phone
        when (bank_type) {
            1, 2 -> {

            }
            3 -> {
                map["bank_name"] = bank_name
            }
        }
        // Same callback handling as the add request, posted to the modify endpoint.
        Net.post(mContext, UrlUtils().modifyBank, map, object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // Edits reuse the view's addBank callback, so the activity finishes the same way
                // after an add or a modify.
                mView?.addBank()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
