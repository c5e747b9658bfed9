/*
 * Validates forgot-password input and posts it. send_code needs only a phone number; resetpwd
 * checks its fields in order and stops with a toast at the first failure. On success, each call
 * reports to the matching view method. Server messages are shown as toasts after super.onMessage
 * runs.
 */
package com.dorromex.yhyx.ui.fragment4.forgotpwd

import android.text.TextUtils

import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class ForgotPwdPresent :ForgotPwdContract.Present(){
    override fun send_code(user_phone: String, event:String) {
        if (TextUtils.isEmpty(user_phone)){
            ToastUtils.showShort("请输入手机号")
            return
        }
        // The event is passed through from the caller; the activity sends "resetpwd".
        val params =  mapOf("mobile" to user_phone,"event" to event)
        Net.post(mContext,UrlUtils().send_code,params!!,object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.send_code()
            }
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
            override fun onMessage(status: Int, msg: String){
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun resetpwd(mobile: String, password: String, password_re: String, captcha: String) {
        if (TextUtils.isEmpty(mobile) ){
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(password) ){
            ToastUtils.showShort("请输入密码")
            return
        }
        if (TextUtils.isEmpty(password_re) ){
            ToastUtils.showShort("请再次输入密码")
            return
        }
        // The mismatch is checked before the captcha. So password "abc" with repeat "abd" shows
        // the mismatch toast even when the code field is empty.
        if (password != password_re){
            ToastUtils.showShort("两次密码输入不一致")
            return
        }
        if (TextUtils.isEmpty(captcha) ){
            ToastUtils.showShort("请输入验证码")
            return
        }
        // password_re is only compared locally and is not sent.
        val params =  mapOf("mobile" to mobile,"password" to password,"captcha" to captcha)
        Net.post(mContext,UrlUtils().resetpwd,params!!,object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.resetpwd()
            }
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
            override fun onMessage(status: Int, msg: String){
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

}
