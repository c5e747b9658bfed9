/*
 * Presenter that checks login input, posts it with Net and turns each reply into view callbacks.
 * Every request uses the same callback shape. onSuccess converts the result to a UserBean, or for
 * send_code only signals the view. onError forwards to the view's onError, and onMessage shows the
 * server message as a toast. Empty fields stop a request early with a toast and no network call.
 * mView is read with a safe call, so a null view drops the reply.
 */
package com.dorromex.yhyx.ui.fragment4.login

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class LoginPresent : LoginContract.Present() {
    override fun loginThirdParty(code: String) {
        Net.post(mContext, UrlUtils().third, mapOf("code" to code), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // Round-trips t through JSON so a generic result becomes a UserBean; the view then
                // decides whether phone binding is still needed.
                mView?.loginThird(JSON.parseObject(JSON.toJSONString(t), UserBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun login(account: String, password: String) {
        // The account is checked before the password, so with both empty only the phone-number
        // prompt shows.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码")
            return
        }
        Net.post(mContext, UrlUtils().login, mapOf("account" to account, "password" to password), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.login(JSON.parseObject(JSON.toJSONString(t), UserBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun mobilelogin(mobile: String, captcha: String) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        Net.post(mContext, UrlUtils().mobilelogin, mapOf("mobile" to mobile, "captcha" to captcha), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // Uses the same UserBean conversion and view callback as password login, so both
                // paths finish identically.
                mView?.login(JSON.parseObject(JSON.toJSONString(t), UserBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun send_code(mobile: String, event: String) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        Net.post(mContext, UrlUtils().send_code, mapOf("mobile" to mobile, "event" to event), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // Success carries nothing the view needs; it only triggers the countdown.
                mView?.send_code()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

}
