/*
 * Sends three POST requests for the settings screen and passes each outcome to the attached view.
 * The bank-information reply is converted into UserBankInformationBean. The no_news update echoes
 * the sent flag back. The cancel call only signals completion. Every failure reaches the view's
 * onError without details.
 */
package com.dorromex.yhyx.ui.fragment4.setting

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class SettingPresent : SettingContract.Present() {
    override fun getUserBankInformation() {
        Net.post(mContext, UrlUtils().getUserBankInformation, mapOf(),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    // The untyped reply is written to JSON and parsed again so fastjson maps its
                    // fields onto the bean; a null view drops the result.
                    mView?.getUserBankInformation(
                        com.alibaba.fastjson.JSON.parseObject(
                            JSON.toJSONString(t),
                            UserBankInformationBean::class.java
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }

            })
    }

    override fun profile(no_news: Int) {
        Net.post(mContext, UrlUtils().profile, mapOf("no_news" to no_news),
            object : Net.Callback(mContext, true) {
                override fun onSuccess(t: Any?) {
                    // The view gets the value it sent, not anything read from the reply, and only
                    // after the request succeeds.
                    mView?.profile(no_news)
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }

            })
    }

    override fun cancel() {
        Net.post(mContext, UrlUtils().cancel, mapOf(), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.cancel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }
}
