/*
 * Runs a withdrawal screen. The source radios rb0, rb1 and rb3 set withdraw_type, and the account
 * rows ll_ali, ll_wx and ll_bank set checked, which isChecked mirrors in the check icons.
 * processLogic preselects a source from the intent and asks the presenter for bound accounts,
 * which come back through getUserBankInformation into bean. Submit checks its inputs, disables the
 * button and sends the request. onEmpty, onError or withdrawAdd re-enable the button, and
 * withdrawAdd also closes the screen.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.withdraw

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment4.setting.UserBankInformationBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class WithdrawActivity : BaseActivity<WithdrawContract.Present>(), WithdrawContract.View {

    /**
     * Stays null until the presenter delivers the bound accounts, and submit refuses to send while
     * it is null.
     */
    private var bean: UserBankInformationBean? = null

    /**
     * Selected account row: 0 for ll_ali (bean.alipay), 1 for ll_wx (bean.wechat), 2 for ll_bank
     * (bean.bank), -1 for none.
     */
    var checked = 1

    /**
     * Withdrawal source; the radios set it to 1, 2 or 4.
     */
    var withdraw_type = 1

    override fun getLayoutRes(): Int {
        return R.layout.activity_withdraw
    }

    override fun getMPresenter(): WithdrawContract.Present {
        return WithdrawPresent().also { it.attachView(this) }
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text = "提现"
        // The index extra is shifted by one, and a missing extra reads as 0, so it gives 1. An
        // index of 3 gives 4, which processLogic maps to rb3.
        withdraw_type = intent.getIntExtra("index", 0) + 1
        val user_2 = MyApplication.getInstance().user_2
        // rb3 is made visible here only for users with is_shop equal to 1.
        if (user_2.userinfo.is_shop == 1)
            findViewById<RadioButton>(R.id.rb3).visibility = View.VISIBLE
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        // The three source listeners differ only in the withdraw_type they set. Each one shows the
        // ll_wx and ll_ali rows with their dividers and resets the account choice to ll_wx (1).
        findViewById<RadioButton>(R.id.rb0).setOnCheckedChangeListener { buttonView, checkedNow ->
            if (checkedNow) {
                withdraw_type = 1
                findViewById<LinearLayout>(R.id.ll_wx).visibility = View.VISIBLE
                findViewById<View>(R.id.v0).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_ali).visibility = View.VISIBLE
                findViewById<View>(R.id.v1).visibility = View.VISIBLE
                checked = 1
                isChecked()
            }
        }
        findViewById<RadioButton>(R.id.rb1).setOnCheckedChangeListener { buttonView, checkedNow ->
            if (checkedNow) {
                withdraw_type = 2
                findViewById<LinearLayout>(R.id.ll_wx).visibility = View.VISIBLE
                findViewById<View>(R.id.v0).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_ali).visibility = View.VISIBLE
                findViewById<View>(R.id.v1).visibility = View.VISIBLE
                checked = 1
                isChecked()
            }
        }
        findViewById<RadioButton>(R.id.rb3).setOnCheckedChangeListener { buttonView, checkedNow ->
            if (checkedNow) {
                withdraw_type = 4
                findViewById<LinearLayout>(R.id.ll_wx).visibility = View.VISIBLE
                findViewById<View>(R.id.v0).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_ali).visibility = View.VISIBLE
                findViewById<View>(R.id.v1).visibility = View.VISIBLE
                checked = 1
                isChecked()
            }
        }
        // Tapping a row selects it, and tapping the selected row again clears the choice. For
        // example, with checked at 0 a tap on ll_ali gives -1.
        findViewById<LinearLayout>(R.id.ll_ali).setOnClickListener {
            checked = if (checked == 0) -1 else 0
            isChecked()
        }
        findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener {
            checked = if (checked == 1) -1 else 1
            isChecked()
        }
        findViewById<LinearLayout>(R.id.ll_bank).setOnClickListener {
            checked = if (checked == 2) -1 else 2
            isChecked()
        }
        // Checks run in order: bean loaded, amount non-empty, account chosen. The amount goes out
        // as raw text with no numeric check.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (bean == null) {
                ToastUtils.showShort("请等待绑定账号数据加载")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_money).text.toString().isEmpty()) {
                ToastUtils.showShort("请输入提现金额")
                return@setOnClickListener
            }
            if (checked == -1) {
                ToastUtils.showShort("请选择提现账户")
                return@setOnClickListener
            }
            var id = ""
            // A missing account leaves id empty.
            when (checked) {
                0 -> id = bean?.alipay?.id ?: ""
                1 -> id = bean?.wechat?.id ?: ""
                2 -> id = bean?.bank?.id ?: ""
            }
            // Blocks repeat submits until a response callback enables the button again.
            findViewById<Button>(R.id.btn_submit).isEnabled = false
            findViewById<Button>(R.id.btn_submit).isClickable = false
            // checked 0..2 becomes type 1..3. For example, bank (2) is sent as type 3.
            getMPresenter().withdrawAdd(findViewById<EditText>(R.id.et_money).text.toString(), checked + 1, id, withdraw_type)
        }
    }

    /**
     * Setting a radio's isChecked runs the listener attached in setListener. For index 3 this
     * means rb3 sets checked to 1, then the ll_bank click turns it into 2, so the bank row starts
     * selected.
     */
    override fun processLogic() {
        when (withdraw_type) {
            1 -> findViewById<RadioButton>(R.id.rb0).isChecked = true
            2 -> findViewById<RadioButton>(R.id.rb1).isChecked = true
            3 -> {
            }
            4 -> {
                findViewById<RadioButton>(R.id.rb3).isChecked = true
                findViewById<LinearLayout>(R.id.ll_bank).performClick()
            }
        }
        // Until this data arrives, submit only shows the waiting toast.
        getMPresenter().getUserBankInformation()
    }

    override fun getContext(): Context {
        return getMContext()
    }

    /**
     * Restores the submit button so the user can retry.
     */
    override fun onEmpty() {
        findViewById<Button>(R.id.btn_submit).isEnabled = true
        findViewById<Button>(R.id.btn_submit).isClickable = true
    }

    /**
     * Also reached when the account load fails. In that case bean stays null and submit keeps
     * asking the user to wait.
     */
    override fun onError() {
        findViewById<Button>(R.id.btn_submit).isEnabled = true
        findViewById<Button>(R.id.btn_submit).isClickable = true
    }

    fun getBean(): UserBankInformationBean? {
        return bean
    }

    fun setBean(bean: UserBankInformationBean?) {
        this.bean = bean
    }

    /**
     * Only stores the data. The account rows and icons are not redrawn from it.
     */
    override fun getUserBankInformation(userBankInformationBean: UserBankInformationBean?) {
        bean = userBankInformationBean
    }

    /**
     * Success path: the button is restored and the screen closes.
     */
    override fun withdrawAdd() {
        findViewById<Button>(R.id.btn_submit).isEnabled = true
        findViewById<Button>(R.id.btn_submit).isClickable = true
        finish()
    }

    /**
     * Draws radio_s on the icon matching checked and radio_n on the other two. For -1, all three
     * show radio_n, and any other value leaves the icons unchanged.
     */
    fun isChecked() {
        when (checked) {
            -1 -> {
                findViewById<ImageView>(R.id.iv_check0).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv_check1).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv_check2).setImageResource(R.drawable.radio_n)
            }
            0 -> {
                findViewById<ImageView>(R.id.iv_check0).setImageResource(R.drawable.radio_s)
                findViewById<ImageView>(R.id.iv_check1).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv_check2).setImageResource(R.drawable.radio_n)
            }
            1 -> {
                findViewById<ImageView>(R.id.iv_check0).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv_check1).setImageResource(R.drawable.radio_s)
                findViewById<ImageView>(R.id.iv_check2).setImageResource(R.drawable.radio_n)
            }
            2 -> {
                findViewById<ImageView>(R.id.iv_check0).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv_check1).setImageResource(R.drawable.radio_n)
                findViewById<ImageView>(R.id.iv_check2).setImageResource(R.drawable.radio_s)
            }
        }
    }
}
