/*
 * Receives Kepler open-app status codes for the buy flow: code 3 shows a toast, and code 1 and all
 * other codes do nothing.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import com.kepler.jd.Listener.OpenAppAction
import com.dorromex.yhyx.util.utilcode.ToastUtils

internal object BuyOpenAppAction : OpenAppAction {
    override fun onStatus(i: Int, s: String?) {
        when (i) {
            1 -> {
            }
            3 -> ToastUtils.showShort("未安装京东")
        }
    }

}
