/*
 * Drives the wallet top-up screen, where the user picks WeChat or Alipay, enters an amount and
 * submits. Submit asks the presenter to create an order. The order callback passes the order
 * number, the order id and the selected method back to the presenter's pay. The presenter answers
 * through pay0 for WeChat or pay1 for Alipay, and each one launches the matching payment SDK call.
 * The screen closes when a PayEvent of type 0 arrives on the main thread through EventBus.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.topup

import android.content.Context

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.util.pay.PayEvent
import com.dorromex.yhyx.util.pay.PaymentUtil
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_top_up.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *充值
 */
class TopUpActivity : BaseActivity<TopUpContract.Present>(), TopUpContract.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_top_up
    }

    override fun getMPresenter(): TopUpContract.Present {
        // The presenter is attached to this activity as it is created, so its network callbacks
        // can reach the View methods below.
        return TopUpPresent().apply { this.attachView(this@TopUpActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        tv_title.text = "充值"
    }

    override fun processLogic() {
    }

    override fun setListener() {
        iv_left.setOnClickListener { this.onBackPressed() }

        ll_wx.setOnClickListener {
            // Tapping the selected row again clears the choice to -1, and tapping the other row
            // switches to it. For example, with checked at 0, a WeChat tap gives -1 and an Alipay
            // tap gives 1.
            if (checked == 0) checked = -1 else checked = 0
            isChecked()
        }

        ll_ali.setOnClickListener {
            if (checked == 1) checked = -1 else checked = 1
            isChecked()
        }

        btn_submit.setOnClickListener() {
            // A value of -1 means no method is chosen, so nothing is sent. An empty amount is
            // rejected later, by the presenter.
            if (checked == -1) {
                ToastUtils.showShort("请选择支付方式")
                return@setOnClickListener
            }
            mPresenter.order(et_money.text.toString())
        }
    }

    /*回调*/
    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun order(orderBean: OrderBean?) {
        // A null bean or missing fields become empty strings. The value of checked is read at this
        // moment, so a change made while the order request is in flight alters the pay type sent.
        mPresenter.pay(orderBean?.order_no ?: "", orderBean?.order_id ?: "", checked)
    }

    override fun pay0(wxPayInfo: WxPayInfo?) {
        val iwxapi = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID")
        PaymentUtil.payWxPayment(iwxapi, wxPayInfo)
    }

    override fun pay1(payAliBean: PayAliBean?) {
        PaymentUtil.payAlipay(mContext, payAliBean?.body)
    }

    /**
     * Starts at 0, so WeChat counts as selected before any tap.
     */
    var checked = 0  //0微信，1支付宝 -1没选

    fun isChecked() {
        when (checked) {
            -1 -> {
                iv_check0.setImageResource(R.drawable.radio_n)
                iv_check1.setImageResource(R.drawable.radio_n)
            }
            0 -> {
                iv_check0.setImageResource(R.drawable.radio_n)
                iv_check1.setImageResource(R.drawable.radio_s)
            }
            1 -> {
                iv_check0.setImageResource(R.drawable.radio_s)
                iv_check1.setImageResource(R.drawable.radio_n)
            }
        }
    }

    /*****************************************支付************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: PayEvent) {
        // Only type 0 closes the screen, and any other type leaves it open.
        if (event.type == 0) {
            finish()
        }
    }
}
