/*
 * Lets the user pick one of four payment options for an order and asks the presenter to pay with
 * it. The order number, id and amount come from intent extras, and the selection lives in checked,
 * where 0 to 3 mean an option and -1 means none; isChecked redraws the radio icons from it. The
 * presenter answers through pay0 to pay3. pay0 and pay1 hand off to PaymentUtil, while pay2 and
 * pay3 close the screen with RESULT_OK at once. A PayEvent of type 0 received over EventBus also
 * closes it the same way.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderpay

import android.app.Activity
import android.content.Context

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.pay.PayEvent
import com.dorromex.yhyx.util.pay.PaymentUtil
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_order_pay.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderPayActivity : BaseActivity<OrderPayContract.Present>(), OrderPayContract.View {
    override fun getMPresenter(): OrderPayContract.Present {
        val present = OrderPayPresent()
        present.attachView(this)
        return present
    }

    override fun initAll() {
        // Registration here, paired with unregistering in onDestroy, is what lets onDataSynEvent
        // receive PayEvent while the screen exists.
        EventBusUtils.register(this)
        tv_title.text = "支付"
        // Missing extras become empty strings, so pay is never given null.
        order_no = intent.getStringExtra("order_no") ?: ""
        order_id = intent.getStringExtra("order_id") ?: ""
        amount = intent.getStringExtra("amount") ?: ""
        tv_money.text = "¥" + amount
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }


        // Each option toggles: tapping the selected option clears the choice to -1, and tapping
        // any other option selects it. For example, with checked at 0, tapping ll0 gives -1 and
        // tapping ll2 gives 2.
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
        ll3.setOnClickListener {
            if (checked == 3) {
                checked = -1
            } else {
                checked = 3
            }
            isChecked()
        }

        tv_submit.setOnClickListener {
            // A cleared choice of -1 stops here with a toast, so pay only ever receives 0 to 3.
            if (checked == -1) {
                ToastUtils.showShort("请选择支付方式")
                return@setOnClickListener
            }

            mPresenter.pay(order_no, order_id, checked)
        }

    }

    override fun getContext(): Context {
        return getMContext()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_order_pay
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun processLogic() {

    }

    var order_no: String = ""
    var order_id: String = ""
    /**
     * Starts at 0, so the first option counts as chosen before any tap, but isChecked is not
     * called until a tap, so the icons keep their layout state until then.
     */
    var checked = 0
    var amount: String = ""
    /**
     * Builds the WeChat API object with the given app id and passes it and the payment info to
     * PaymentUtil. This screen then closes only when a PayEvent of type 0 arrives.
     */
    override fun pay0(wxPayInfo: WxPayInfo?) {
        val msgApi = WXAPIFactory.createWXAPI(getMContext(), "YOUR_WECHAT_APP_ID")
        PaymentUtil.payWxPayment(msgApi, wxPayInfo)
    }

    override fun pay1(payAliBean: PayAliBean?) {
        PaymentUtil.payAlipay(getMContext(), payAliBean?.body)
    }

    /**
     * The result string is not read; the caller only gets RESULT_OK.
     */
    override fun pay2(result: String) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun pay3(result: String) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Delivered on the main thread, so finish is called there; PayEvent types other than 0 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: PayEvent) {
        if (event.type == 0) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    /**
     * Sets exactly one icon to radio_s for values 0 to 3 and all four to radio_n for -1; any other
     * value leaves the icons unchanged.
     */
    fun isChecked() {
        when (checked) {
            0 -> {
                iv0.setImageResource(R.drawable.radio_s)
                iv1.setImageResource(R.drawable.radio_n)
                iv2.setImageResource(R.drawable.radio_n)
                iv3.setImageResource(R.drawable.radio_n)
            }
            1 -> {
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_s)
                iv2.setImageResource(R.drawable.radio_n)
                iv3.setImageResource(R.drawable.radio_n)
            }
            2 -> {
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_n)
                iv2.setImageResource(R.drawable.radio_s)
                iv3.setImageResource(R.drawable.radio_n)
            }
            3 -> {
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_n)
                iv2.setImageResource(R.drawable.radio_n)
                iv3.setImageResource(R.drawable.radio_s)
            }
            -1 -> {
                iv0.setImageResource(R.drawable.radio_n)
                iv1.setImageResource(R.drawable.radio_n)
                iv2.setImageResource(R.drawable.radio_n)
                iv3.setImageResource(R.drawable.radio_n)
            }
        }
    }
}
