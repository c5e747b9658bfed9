/*
 * Checks the password form locally and, if it passes, posts it to the change-password endpoint,
 * routing the result back to the attached view.
 */
package com.dorromex.yhyx.ui.fragment4.modifyloginpwd

import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class ModifyLoginPwdPresent : ModifyLoginPwdContract.Present() {
    /**
     * Checks run in order and stop at the first failure with a toast: empty old password, empty
     * new password, empty repeat, then a mismatch. For example, "abc" and "abd" pass the empty
     * checks but fail the last one.
     */
    override fun changePassword(password: String, new_password: String, new_password2: String) {
        if (password.isEmpty()) {
            ToastUtils.showShort("请输入原密码")
            return
        }
        if (new_password.isEmpty()) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        if (new_password2.isEmpty()) {
            ToastUtils.showShort("请再次输入新密码")
            return
        }
        if (new_password != new_password2) {
            ToastUtils.showShort("两次新密码输入不一致")
            return
        }

        // Only password and new_password are sent; new_password2 is used only for the local match
        // check.
        Net.post(mContext, UrlUtils().changePassword
                , mapOf(
                    "password" to password
                    , "new_password" to new_password
        ), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                // mView is nullable, so if no view is attached the success callback does nothing.
                mView?.changePassword()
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
