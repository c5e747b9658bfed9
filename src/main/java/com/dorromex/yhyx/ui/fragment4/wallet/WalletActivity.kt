/*
 * Shows the wallet's balances as switchable tabs, with buttons that open top-up, withdraw and bill
 * screens. initAll builds three fixed tabs, plus a fourth when the user's is_shop is 1. onResume
 * asks the presenter for the balance. The presenter's reply arrives through balance(), which
 * stores the bean and calls refresh() to show the amount for the selected tab. Changing tabs also
 * calls refresh(), so the stored bean and the tab order built in initAll must agree.
 */
package com.dorromex.yhyx.ui.fragment4.wallet

import android.content.Context
import android.view.View
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment4.wallet.bill.BillActivity
import com.dorromex.yhyx.ui.fragment4.wallet.topup.TopUpActivity
import com.dorromex.yhyx.ui.fragment4.wallet.withdraw.WithdrawActivity
import kotlinx.android.synthetic.main.activity_wallet.*
import org.jetbrains.anko.startActivity

class WalletActivity : BaseActivity<WalletContract.Present>(), WalletContract.View {

    /**
     * Latest balance from the presenter; it is null until the first reply, and then refresh()
     * shows "0.00" for every tab.
     */
    var bean: WalletBean? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_wallet
    }

    override fun initAll() {

        tv_title.text = "钱包"

        tv_right.visibility = View.VISIBLE
        tv_right.text = "账单"

        val list = ArrayList<CustomTabEntity>()
        val bean = WalletTopBean()
        bean.title = "佣金余额"
        list.add(bean)

        val bean1 = WalletTopBean()
        bean1.title = "补贴余额"
        list.add(bean1)

        val bean2 = WalletTopBean()
        bean2.title = "消费余额"
        list.add(bean2)

        val user = MyApplication.getInstance().getUser_2()

        // Shop owners get an extra merchant balance tab
        if (user.userinfo.is_shop == 1){
            val bean3 = WalletTopBean()
            bean3.title = "商户余额"
            list.add(bean3)
        }

        // The order of the adds fixes positions 0 to 3, which refresh() maps to bean fields and
        // the withdraw button sends as "index". Reordering the adds changes which balance each tab
        // shows.
        ctl.setTabData(list)

        // No balance has arrived yet, so this sets the label for tab 0 and a placeholder amount.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first show, so the balance is fetched again when
        // the user returns from the top-up or withdraw screens.
        mPresenter?.balance()
    }

    override fun setListener() {

        iv_left.setOnClickListener {
            onBackPressed()
        }

        tv_right.setOnClickListener {
            startActivity<BillActivity>()
        }

        ctl.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                refresh()
            }

        })

        btn_topup.setOnClickListener {
            startActivity<TopUpActivity>()
        }

        btn_withdraw.setOnClickListener {
            // Sends the selected tab position under "index". Positions follow the order built in
            // initAll.
            startActivity<WithdrawActivity>("index" to ctl.currentTab)
        }

    }

    override fun processLogic() {

    }

    override fun getMPresenter(): WalletContract.Present {
        val walletPresent = WalletPresent()
        walletPresent.attachView(this)
        return walletPresent
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * The bean is left untouched here, so a failed fetch keeps the amounts already on screen.
     */
    override fun onError() {

    }

    override fun onEmpty() {

    }

    /**
     * Picks the label and the bean field by currentTab, and uses "0.00" when the bean or that
     * field is null. For example, tab 1 with subsidy null shows "¥0.00". Position 3 exists only
     * for shop users; a position with no branch leaves the text unchanged.
     */
    fun  refresh(){
        when(ctl.currentTab){
            0 -> {
                tv_money_name.text = "佣金余额"
                tv_money.text = "¥" + (bean?.commission ?: "0.00")
            }
            1 -> {
                tv_money_name.text = "补贴余额"
                tv_money.text = "¥" + (bean?.subsidy ?: "0.00")
            }
            2 -> {
                tv_money_name.text = "消费余额"
                tv_money.text = "¥" + (bean?.money ?: "0.00")
            }
            3 -> {
                tv_money_name.text = "商户余额"
                tv_money.text = "¥" + (bean?.amount ?: "0.00")
            }
        }
    }

    override fun balance(walletBean: WalletBean?) {
        // A null reply is stored as well, which resets the shown amount to "0.00".
        bean = walletBean

        refresh()
    }

}
