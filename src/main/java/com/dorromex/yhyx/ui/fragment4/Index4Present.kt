/*
 * Carries out both contract requests by posting an empty map through Net. It turns the untyped
 * reply into a UserBean or an OauthBean by serializing it to a JSON string and parsing that back,
 * then hands the result to the attached view. Failures of either request go to the view's onError.
 * When no view is attached, getMView() is null and the result is dropped.
 */
package com.dorromex.yhyx.ui.fragment4

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.main.UserBean

class Index4Present: Index4Contract.Present() {
    override fun getUserInfo() {
        // Without a token nothing is requested and the view is told through onError.
        if(MyApplication.getInstance().token.isNullOrEmpty()){ getMView()?.onError(); return }
        Net.post(mContext, UrlUtils().getUserInfo, emptyMap(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                var userBean = JSON.parseObject(JSON.toJSONString(t), UserBean::class.java)
                getMView()?.getUserInfo(userBean)
            }

            override fun onError(apiException: Throwable?) {
                getMView()?.onError()
            }
        })
    }

    /**
     * Unlike getUserInfo, this request is sent without checking for a token first.
     */
    override fun tbAuthCodeRequest() {
        Net.post(mContext, UrlUtils().tbAuthCodeRequest, emptyMap(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                var oauthBean = JSON.parseObject(JSON.toJSONString(t), OauthBean::class.java)
                getMView()?.tbAuthCodeRequest(oauthBean)
            }

            override fun onError(apiException: Throwable?) {
                getMView()?.onError()
            }
        })
    }
}
