/*
 * Lets the user pick one of three payment options for an order, sends the choice to the presenter,
 * and closes with RESULT_OK once payment is done. initAll reads the order identifiers from the
 * intent and registers for EventBus. Row taps change `checked`, and isChecked redraws the radio
 * icons. The submit button calls spreadPay, and the presenter answers through pay0, pay1 or pay2.
 * The two SDK paths report completion later as a PayEvent, so registration must stay active until
 * onDestroy removes it.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.popularizeworkspay

import android.app.Activity
import android.content.Context

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.pay.PayEvent
import com.dorromex.yhyx.util.pay.PaymentUtil
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_popularize_works_pay.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PopularizeWorksPayActivity : BaseActivity<PopularizeWorksPayContract.Present>(), PopularizeWorksPayContract.View {
    /**
     * Starts at 0, so submitting without tapping a row sends option 0.
     */
    var checked = 0 // -1 none, 0 WeChat Pay, 1 Alipay, 2 completed by the server
    var order_no: String = ""
    var order_id: String = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_popularize_works_pay
    }

    override fun getMPresenter(): PopularizeWorksPayContract.Present {
        return PopularizeWorksPayPresent().apply { attachView(this@PopularizeWorksPayActivity) }
    }

    override fun initAll() {
        EventBusUtils.register(this)

        tv_title.text = "\u63a8\u5e7f\u4f5c\u54c1"

        // A missing extra becomes an empty string, which is still sent to the server.
        order_no = intent.getStringExtra("order_no") ?: ""
        order_id = intent.getStringExtra("order_id") ?: ""
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun processLogic() {
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        // Tapping the selected row clears the choice, and tapping another row selects it. For
        // example, with checked=0, tapping ll0 gives -1 and all three icons turn radio_n.
        ll0.setOnClickListener {
            if (checked == 0) {
                checked = -1
            } else {
                checked = 0
            }
            isChecked()
        }
        ll1.setOnClickListener {
            if (checked == 1) {
                checked = -1
            } else {
                checked = 1
            }
            isChecked()
        }
        ll2.setOnClickListener {
            if (checked == 2) {
                checked = -1
            } else {
                checked = 2
            }
            isChecked()
        }

        btn_submit.setOnClickListener {
            // Only -1 is blocked. Values 0 to 2 go to spreadPay unchanged, and the presenter adds
            // 1 for the server.
            if (checked == -1) {
                ToastUtils.showShort("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f")
                return@setOnClickListener
            }

            mPresenter?.spreadPay(order_no, order_id, checked)
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Hands the server's order data to the WeChat SDK. The activity stays open until a PayEvent
     * arrives.
     */
    override fun pay0(wxPayInfo: WxPayInfo?) {
        val msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
        PaymentUtil.payWxPayment(msgApi, wxPayInfo)
    }

    override fun pay1(payAliBean: PayAliBean?) {
        // A null bean passes a null body on to PaymentUtil.
        PaymentUtil.payAlipay(mContext, payAliBean?.body)
    }

    /**
     * The server-completed option involves no SDK, so the screen closes at once.
     */
    override fun pay2() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onError() {

    }

    override fun onEmpty() {

    }

    /**
     * Runs on the main thread because it finishes the activity. Only type 0 ends the screen, and
     * any other type leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: PayEvent) {
        if (event.type == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Every branch sets all three icons, so at most one shows radio_s. A value outside -1..2
     * leaves the icons unchanged.
     */
    fun isChecked() {
        when(checked){
            -1->{
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_n)
                iv2.setImageResource(R.drawable.radio_n)
            }
            0->{
                iv0.setImageResource(R.drawable.radio_s)
                iv1.setImageResource(R.drawable.radio_n)
                iv2.setImageResource(R.drawable.radio_n)
            }
            1->{
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_s)
                iv2.setImageResource(R.drawable.radio_n)
            }
            2->{
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_n)
                iv2.setImageResource(R.drawable.radio_s)
            }
        }
    }
}
