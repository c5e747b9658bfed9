package com.dorromex.yhyx.util.pay

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus

/**
 * Hands an order to the payment apps. The result arrives as a PayEvent; when the payment app
 * cannot be started the event says not paid at once.
 */
object PaymentUtil {

    /**
     * PayEvent type for "not paid".
     */
    const val NOT_PAID = -1

    /**
     * Sends the order to WeChat. WeChat itself reports the outcome; if it cannot be reached the
     * order stays unpaid.
     */
    fun payWxPayment(api: IWXAPI, wxPayInfo: WxPayInfo?) {
        val req = PayReq()
        req.appId = wxPayInfo?.appid
        req.partnerId = wxPayInfo?.partnerid
        req.prepayId = wxPayInfo?.prepayid
        req.packageValue = wxPayInfo?.`package`
        req.nonceStr = wxPayInfo?.noncestr
        req.timeStamp = wxPayInfo?.timestamp
        req.sign = wxPayInfo?.sign
        if (!api.sendReq(req)) {
            ToastUtils.showShort("无法打开微信支付")
            EventBus.getDefault().post(PayEvent(NOT_PAID))
        }
    }

    /**
     * Pays the order string through Alipay (off the main thread); resultStatus 9000 is paid,
     * anything else shows Alipay's memo and leaves the order unpaid.
     */
    fun payAlipay(context: Context?, orderInfo: String?) {
        val activity = context as Activity
        Thread {
            val result = PayTask(activity).payV2(orderInfo, true)
            activity.runOnUiThread {
                if (result["resultStatus"] == "9000") {
                    EventBus.getDefault().post(PayEvent(0))
                } else {
                    ToastUtils.showShort(result["memo"])
                    EventBus.getDefault().post(PayEvent(NOT_PAID))
                }
            }
        }.start()
    }
}
