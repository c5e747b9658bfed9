/*
 * Validates registration input, posts it to the server through Net and reports the outcome to the
 * attached view. Each request checks its required fields first. If one is missing, it shows a
 * toast and returns without making a network call. Messages from the server are also shown as
 * toasts.
 */
package com.dorromex.yhyx.ui.fragment4.register

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class RegisterPresent: RegisterContract.Present() {

    /**
     * The event string is sent unchanged; the registration screen passes register.
     */
    override fun send_code(mobile: String, event: String) {
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.showShort("请输入手机号")
            return
        }
        Net.post(mContext, UrlUtils().send_code, mapOf("mobile" to mobile,"event" to event), object : Net.Callback(mContext, true) {
            override fun onSuccess(res: Any?) {
                mView?.send_code()
            }
            override fun onError(e: Throwable?) {
                mView?.onError()
            }
            // Runs the base handling first, then shows the server's message.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun register(mobile: String, code: String, password: String, invite_code: String, province: String, city: String, county: String) {
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort("请输入验证码")
            return
        }
        if (TextUtils.isEmpty(password)){
            ToastUtils.showShort("请输入密码")
            return
        }
        // Rejects only when all three region ids are "0"; the invite code is never checked and may
        // be sent empty.
        if (province=="0"&&city=="0"&&county=="0"){
            ToastUtils.showShort("请选择地址")
            return
        }
        Net.post(mContext, UrlUtils().register, mapOf("mobile" to mobile,"code" to code
                ,"password" to password,"province" to province,"city" to city
                ,"county" to county,"invite_code" to invite_code), object : Net.Callback(mContext, true) {
            override fun onSuccess(res: Any?) {
                // Re-serializes the response to a JSON string so fastjson can map it onto
                // UserBean.
                var bean=JSON.parseObject(JSON.toJSONString(res),UserBean::class.java)
                mView?.register(bean)
            }
            override fun onError(e: Throwable?) {
                mView?.onError()
            }
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }
}
