/*
 * Posts the member upgrade request with no parameters. It hands the reply to the attached view as
 * a VipUpgradeBean, or calls the view's onError on failure.
 */
package com.dorromex.yhyx.ui.fragment4.vipupgrade

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class VipUpgradePresent : VipUpgradeContract.Present() {
    override fun memberUpgrade() {
        Net.post(mContext, UrlUtils().memberUpgrade, mapOf(),
            object : Net.Callback(mContext, true) {
                override fun onSuccess(t: Any?) {
                    // The reply is written to JSON and parsed again so fastjson maps its fields
                    // onto the bean.
                    mView?.memberUpgrade(
                        JSON.parseObject(
                            JSON.toJSONString(t),
                            VipUpgradeBean::class.java
                        )
                    )
                }

                override fun onError(apiException: Throwable?) {
                    mView?.onError()
                }
            })
    }
}
