/*
 * Checks form input and posts the send-code and profile-completion requests through Net, reporting
 * results to the attached view. Each request first checks required fields, showing a toast and
 * returning with no network call when one is empty. Server messages from both requests are shown
 * as toasts, and failures go to the view's onError.
 */
package com.dorromex.yhyx.ui.fragment4.bindmobile

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class BindMobilePresent : BindMobileContract.Present() {

    /**
     * Only the mobile is checked; event is forwarded unchanged.
     */
    override fun send_code(mobile: String, event: String) {
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.showShort("请输入手机号")
            return
        }
        Net.post(mContext, UrlUtils().send_code, mapOf(
                "mobile" to mobile,
                "event" to event
        ), object : Net.Callback(mContext,true) {

            override fun onSuccess(t: Any?) {
                mView?.send_code()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // The base handling runs first, then the server message is shown.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * Checks run in the order mobile, code, password, address, so only the first failing field is
     * reported; token and invite_code are not checked and may be sent empty. The address fails
     * only when all three ids are "0", so province "5" with city "0" passes.
     */
    override fun perfectInfo(token: String, mobile: String, code: String, password: String, invite_code: String, province: String, city: String, county: String) {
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
        if (province == "0"&&city == "0"&&county == "0"){
            ToastUtils.showShort("请选择地址")
            return
        }
        Net.post(mContext, UrlUtils().perfectInfo, mapOf(
                "token" to token,
                "mobile" to mobile,
                "code" to code,
                "password" to password,
                "province" to province,
                "city" to city,
                "county" to county,
                "invite_code" to invite_code
        ), object : Net.Callback(mContext,true) {

            override fun onSuccess(t: Any?) {

                // The response is serialized back to JSON and parsed into UserBean before reaching
                // the view.
                val userBean = JSON.parseObject(JSON.toJSONString(t), UserBean::class.java)
                mView?.perfectInfo(userBean)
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
