package com.dorromex.yhyx.util.pay

import android.content.Context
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
     * Stand-in for the Alipay SDK, which this build does not have: it answers as a phone without
     * Alipay does, so the order is not paid.
     */
    fun payAlipay(context: Context?, orderInfo: String?) {
        ToastUtils.showShort("未安装支付宝")
        EventBus.getDefault().post(PayEvent(NOT_PAID))
    }
}
