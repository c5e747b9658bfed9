/*
 * Posts the type and page number to the invite statistics endpoint and hands the result to the
 * attached view. Success data is serialised back to JSON and parsed into an
 * InvitationStatisticsBean. A failure calls the view's onError.
 */
package com.dorromex.yhyx.ui.fragment0.invitationstatistics

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class InvitationStatisticsPresent : InvitationStatisticsContract.Present() {

    override fun inviteStatistics(type : String, p : Int) {
        Net.post(mContext, UrlUtils().inviteStatistics, mapOf("type" to type, "p" to p),object : Net.Callback(mContext, false){
            override fun onSuccess(t: Any?) {
                mView?.inviteStatistics(JSON.parseObject(JSON.toJSONString(t),InvitationStatisticsBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
