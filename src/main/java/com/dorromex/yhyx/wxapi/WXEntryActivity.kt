/*
 * Receives WeChat's reply to a sign-in request. The SDK handler reads the launching intent and
 * hands the reply to onResp, which posts a successful authorization's code as event 101. The
 * activity finishes at once and shows nothing.
 */
package com.dorromex.yhyx.wxapi

import android.app.Activity
import android.os.Bundle
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.EventBusUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat hands the result of a sign-in here; an authorized code goes to the login screens as
 * event 101.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Cancelled or denied replies, and replies that are not sign-ins, post nothing, so
        // listeners hear only successes.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.post(EventBusUtils.EventMessage(101, resp.code))
        }
    }
}
