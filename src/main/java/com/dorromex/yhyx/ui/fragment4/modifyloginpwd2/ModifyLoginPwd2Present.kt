/*
 * Validates input for the code-send and mobile-change requests, posts each one to its endpoint,
 * and routes server results to the attached view. send_code and send_code2 differ only in which
 * view callback runs on success, which lets the activity start the matching countdown.
 */
package com.dorromex.yhyx.ui.fragment4.modifyloginpwd2

import android.text.TextUtils

import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class ModifyLoginPwd2Present : ModifyLoginPwd2Contract.Present() {
    /**
     * Only the emptiness of mobile is checked; mobile and event are forwarded unchanged to the
     * send_code endpoint.
     */
    override fun send_code(mobile: String, event: String) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号")
            return
        }

        Net.post(mContext, UrlUtils().send_code
                , mapOf(
                "mobile" to mobile
                , "event" to event
        ), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // Called only on a successful send, so the button stays enabled and no countdown
                // starts when the request fails.
                mView?.send_code()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // Shows any server message as a toast after the base handling.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun send_code2(mobile: String, event: String) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号")
            return
        }

        Net.post(mContext, UrlUtils().send_code
                , mapOf(
                "mobile" to mobile
                , "event" to event
        ), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.send_code2()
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

    override fun changemobile(mobile: String,
                              captcha: String,
                              old_captcha: String) {
        // Checks the old-number code first, then the new number, then its code, so the toast names
        // the first missing field in that order. For example, with all three empty only the
        // old-code prompt shows.
        if (TextUtils.isEmpty(old_captcha)) {
            ToastUtils.showShort("请输入旧手机号的验证码")
            return
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入新手机号")
            return
        }

        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showShort("请输入新手机号的验证码")
            return
        }

        Net.post(mContext, UrlUtils().changemobile
                , mapOf(
                "mobile" to mobile
                , "captcha" to captcha
                , "old_captcha" to old_captcha
        ), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.changemobile()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // Here the server message is only shown as a toast; the base onMessage is not called,
            // unlike in send_code and send_code2.
            override fun onMessage(status: Int, msg: String) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
