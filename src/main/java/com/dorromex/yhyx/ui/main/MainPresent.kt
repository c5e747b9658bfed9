/*
 * Fetches unread notification counts for the main screen, doing nothing when there is no login
 * token. Otherwise it posts to the notice endpoint and turns the response into a NotificationBean
 * through a JSON round-trip. It then hands the bean to the view's notice(), or calls the view's
 * onError on failure.
 */
package com.dorromex.yhyx.ui.main

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment0.notification.NotificationBean

class MainPresent : MainContract.Present(){
    override fun notice() {
        if (MyApplication.getInstance().token.isNullOrEmpty()) {
            return
        }
        Net.post(
            mContext, UrlUtils().notice, emptyMap(),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    mView?.notice(JSON.parseObject(JSON.toJSONString(t), NotificationBean::class.java))
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }

            }
        )
    }

}
