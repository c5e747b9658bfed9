/*
 * Receives WeChat's reply to a payment. The SDK handler reads the launching intent and hands the
 * reply to onResp, which posts a PayEvent on the default EventBus. The activity finishes at once.
 */
package com.dorromex.yhyx.wxapi

import android.app.Activity
import android.os.Bundle
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.pay.PayEvent
import com.dorromex.yhyx.util.pay.PaymentUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat hands the result of a payment here; the pay screens get it as a PayEvent.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Every reply posts an event. An errCode equal to Constants.PAYSUCESS gives 0; any other
        // code, or a null reply, gives PaymentUtil.NOT_PAID.
        EventBus.getDefault().post(PayEvent(if (resp?.errCode == Constants.PAYSUCESS) 0 else PaymentUtil.NOT_PAID))
    }
}
