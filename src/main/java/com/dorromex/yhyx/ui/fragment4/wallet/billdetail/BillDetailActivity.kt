/*
 * Shows one bill entry passed in through the intent under "bean". initAll reads the BillBean and
 * fills the detail views from it, choosing a sign and a payment icon from its codes. The presenter
 * does no work, and the back arrow closes the screen.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.billdetail

import android.content.Context
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment4.wallet.bill.BillBean
import com.dorromex.yhyx.util.utilcode.TimeUtils
import kotlinx.android.synthetic.main.activity_bill_detail.*
import java.text.SimpleDateFormat

class BillDetailActivity : BaseActivity<BillDetailContract.Present>(), BillDetailContract.View {

    var bean: BillBean? = null


    override fun initAll() {
        // The extra is cast to BillBean, so any other type stored under "bean" fails the cast.
        intent.getSerializableExtra("bean")?.let { bean = it as BillBean }

        tv_deal_type.text = bean?.change_desc ?: ""
        tv_money.text = bean?.user_money
        // change_time is taken as seconds and multiplied by 1000 to get millis before formatting
        // as year/month/day hour:minute; for example, 1700000000 becomes 1700000000000.
        tv_detail_time.text = TimeUtils.millis2String(bean!!.change_time * 1000, SimpleDateFormat("yyyy/MM/dd HH:mm"))
        tv_order_sn.text = bean?.order_sn
        // change_type 1, 5 or 6 shows "+", and every other value, including null, shows "-".
        when (bean?.change_type) {
            1, 5, 6 -> tv_type.text = "+"
            else -> tv_type.text = "-"
        }

        when (bean?.pay_type) {
            "1" -> iv?.setImageResource(R.drawable.account_icon_wechat)
            "2" -> iv?.setImageResource(R.drawable.account_icon_zhi)
            else -> iv?.setImageResource(R.drawable.zf_icon_vipye)
        }

    }

    override fun setListener() {

        iv_left.setOnClickListener { onBackPressed() }

    }

    override fun processLogic() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_bill_detail
    }

    override fun getMPresenter(): BillDetailContract.Present {
        return BillDetailPresent().apply { attachView(this@BillDetailActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }
}
