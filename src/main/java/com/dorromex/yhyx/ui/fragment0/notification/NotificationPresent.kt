package com.dorromex.yhyx.ui.fragment0.notification

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class NotificationPresent : NotificationContract.Present() {
    override fun notice() {
        Net.post(mContext, UrlUtils().notice, emptyMap(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The callback is typed Any, so the body is serialized back to JSON and parsed
                // into NotificationBean.
                mView?.notice(JSON.parseObject(JSON.toJSONString(t), NotificationBean::class.java))
            }
            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
