/*
 * Lets the user pick one of three payment methods and pay for a shop membership recharge. Submit
 * asks the presenter to create a recharge order, and order() then requests payment for that order
 * with the current selection. The presenter answers through pay0, pay1 or pay2. pay2 closes the
 * screen at once. The other two hand off to a payment SDK, and the screen waits for a PayEvent on
 * the event bus before closing with RESULT_OK.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.vipbepay

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.shoppage.orderpay.PayAliBean
import com.dorromex.yhyx.ui.fragment4.wallet.topup.OrderBean
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.pay.PayEvent
import com.dorromex.yhyx.util.pay.PaymentUtil
import com.dorromex.yhyx.util.pay.WxPayInfo
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipBePayActivity : BaseActivity<VipBePayContract.Present>(),VipBePayContract.View{
    override fun getContext(): Context {
        return getMContext()
    }

    /**
     * Taken from the intent with a fallback to an empty string, so it is never null when sent to
     * vipRecharge.
     */
    var shop_id=""

    override fun initAll() {
        // Registered here and unregistered in onDestroy, so onDataSynEvent receives events only
        // while the activity exists.
        EventBusUtils.register(this)
        shop_id=intent?.getStringExtra("shop_id")?:""
        findViewById<TextView>(R.id.tv_title).text="立即充值"
    }

    override fun processLogic() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        findViewById<LinearLayout>(R.id.ll0).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Tapping the selected row clears the choice to -1, and tapping any other row
                // selects it, so at most one method is selected.
                checked = if(checked==0){
                    -1
                }else{
                    0
                }
                isChecked()
            }

        })
        findViewById<LinearLayout>(R.id.ll1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                checked = if(checked==1){
                    -1
                }else{
                    1
                }
                isChecked()
            }

        })
        findViewById<LinearLayout>(R.id.ll2).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                checked = if(checked==2){
                    -1
                }else{
                    2
                }
                isChecked()
            }

        })

        findViewById<Button>(R.id.btn_submit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // -1 means no method is selected, so the request is blocked and the user gets a
                // toast.
                if(checked==-1){
                    ToastUtils.showShort("请选择支付方式")
                    return
                }
                mPresenter?.vipRecharge(shop_id)
            }

        })
    }

    override fun getMPresenter(): VipBePayContract.Present {
        return VipBePayPresent().apply { attachView(this@VipBePayActivity) }
    }

    override fun order(bean: OrderBean?) {
        // Reads checked when the order response arrives, not when submit was tapped; missing order
        // fields become empty strings.
        mPresenter?.payUserVip(bean?.order_no?:""
                ,bean?.order_id?:"",checked)
    }

    override fun pay0(bean: WxPayInfo?) {
        PaymentUtil.payWxPayment(WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID"),bean)
    }

    override fun pay1(bean: PayAliBean?) {
        PaymentUtil.payAlipay(mContext,bean?.body)
    }

    override fun pay2() {
        EventBusUtils.post(EventBusUtils.EventMessage(111,""))
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Only type 0 events close the screen, with the same broadcast and result as pay2; other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataSynEvent(event: PayEvent) {
        if(event.type==0){
            EventBusUtils.post(EventBusUtils.EventMessage(111,""))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Holds the selected payment row: 0, 1 or 2 for ll0, ll1 or ll2, or -1 for none. It starts at
     * 0, and the presenter maps it to pay_type by adding one.
     */
    var checked=0

    /**
     * Redraws the three radio icons so that only the row matching checked shows radio_s; with -1
     * all show radio_n.
     */
    fun isChecked(){
        when(checked){
            -1 ->{
                findViewById<ImageView>(R.id.iv0).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.radio_n)
            }
            0 ->{
                findViewById<ImageView>(R.id.iv0).setImageResource(R.drawable.radio_s)
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.radio_n)
            }
            1 ->{
                findViewById<ImageView>(R.id.iv0).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.radio_s)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.radio_n)
            }
            2 ->{
                findViewById<ImageView>(R.id.iv0).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv1).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv2).setImageResource(R.drawable.radio_s)
            }
        }
    }


    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_vip_be_pay
    }

}
