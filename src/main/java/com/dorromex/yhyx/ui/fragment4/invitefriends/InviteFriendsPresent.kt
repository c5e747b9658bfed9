package com.dorromex.yhyx.ui.fragment4.invitefriends

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class InviteFriendsPresent : InviteFriendsContract.Present() {
    override fun recommend() {
        Net.post(mContext, UrlUtils().recommend, mapOf(), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // The untyped result is written back to JSON and parsed as a list of posters.
                mView?.recommend(JSON.parseArray(JSON.toJSONString(t), InviteFriendsBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
