/*
 * Collects payout account details for one of three account kinds, Alipay, WeChat or bank card,
 * either to bind a new account or to edit an existing one passed in through the intent. initAll
 * reads the type, is_bind and bean extras once, then relabels and prefills the shared form to
 * match. setListener validates the fields on submit and hands them to the presenter's addBank or
 * modifyBank. When the request succeeds, the presenter calls back addBank on this view, which
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.dorromex.yhyx.ui.fragment4.bindalipay

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment4.setting.UserBankInformationBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class BindAliPayActivity : BaseActivity<BindAliPayContract.Present>(), BindAliPayContract.View {

    /**
     * Account kind taken from the intent: 0 is Alipay, 1 is WeChat and 2 is bank card. It stays -1
     * when the extra is absent, and then no branch in initAll relabels the form.
     */
    var type = -1

    /**
     * 0 means bind a new account; any other value means edit the account held in bean.
     */
    var is_bind = 0

    /**
     * Existing account whose fields prefill the form in edit mode and whose id is sent to
     * modifyBank. When it is null, the fields stay empty and an empty id is sent.
     */
    var bean: UserBankInformationBean.AlipayBean? = null

    override fun initAll() {
        type = intent?.getIntExtra("type", -1) ?: -1
        is_bind = intent?.getIntExtra("is_bind", 0) ?: 0
        // The nullable cast accepts a missing extra, which leaves bean null.
        bean = intent?.getSerializableExtra("bean") as UserBankInformationBean.AlipayBean?
        when (type) {
            0 -> {
                findViewById<TextView>(R.id.tv_account).text = "支付宝账号"
                findViewById<EditText>(R.id.et_account).hint = "请输入支付宝账号"
                // Only the bank-card kind shows the bank-name row, matching the presenter, which
                // sends bank_name only for bank cards.
                findViewById<LinearLayout>(R.id.ll_bank).visibility = View.GONE
                if (is_bind == 0) {
                    findViewById<TextView>(R.id.tv_title).text = "绑定支付宝"
                    findViewById<Button>(R.id.tv_submit).text = "立即绑定"
                } else {
                    findViewById<TextView>(R.id.tv_title).text = "修改支付宝"
                    // bank_num holds the account identifier for every kind, not only for bank
                    // cards.
                    findViewById<EditText>(R.id.et_account).setText(bean?.bank_num ?: "")
                    findViewById<EditText>(R.id.et_name).setText(bean?.cardholder ?: "")
                    findViewById<EditText>(R.id.et_phone).setText(bean?.mobile ?: "")
                    findViewById<Button>(R.id.tv_submit).text = "立即修改"
                }
            }
            1 -> {
                findViewById<TextView>(R.id.tv_account).text = "微信账号"
                findViewById<EditText>(R.id.et_account).hint = "请输入微信账号"
                findViewById<LinearLayout>(R.id.ll_bank).visibility = View.GONE
                if (is_bind == 0) {
                    findViewById<TextView>(R.id.tv_title).text = "绑定微信"
                    findViewById<Button>(R.id.tv_submit).text = "立即绑定"
                } else {
                    findViewById<TextView>(R.id.tv_title).text = "修改微信"
                    findViewById<EditText>(R.id.et_account).setText(bean?.bank_num ?: "")
                    findViewById<EditText>(R.id.et_name).setText(bean?.cardholder ?: "")
                    findViewById<EditText>(R.id.et_phone).setText(bean?.mobile ?: "")
                    findViewById<Button>(R.id.tv_submit).text = "立即修改"
                }
            }
            2 -> {
                findViewById<TextView>(R.id.tv_account).text = "银行卡账号"
                findViewById<EditText>(R.id.et_account).hint = "请输入银行卡账号"
                // The bank-name row is shown here, and submit requires it to be filled only for
                // this kind.
                findViewById<LinearLayout>(R.id.ll_bank).visibility = View.VISIBLE
                if (is_bind == 0) {
                    findViewById<TextView>(R.id.tv_title).text = "绑定银行卡"
                    findViewById<Button>(R.id.tv_submit).text = "立即绑定"
                } else {
                    findViewById<TextView>(R.id.tv_title).text = "修改银行卡"
                    findViewById<EditText>(R.id.et_account).setText(bean?.bank_num ?: "")
                    findViewById<EditText>(R.id.et_name).setText(bean?.cardholder ?: "")
                    findViewById<EditText>(R.id.et_phone).setText(bean?.mobile ?: "")
                    findViewById<EditText>(R.id.et_bank).setText(bean?.bank_name ?: "")
                    findViewById<Button>(R.id.tv_submit).text = "立即修改"
                }
            }
        }
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        // Checks run in form order; the first empty field shows a toast and stops the submit
        // before any request is made.
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            if (findViewById<EditText>(R.id.et_account).text.isNullOrEmpty()) {
                if (type == 0) {
                    ToastUtils.showShort("请输入支付宝账号")
                    return@setOnClickListener
                } else if (type == 1) {
                    ToastUtils.showShort("请输入微信账号")
                    return@setOnClickListener
                } else if (type == 2) {
                    ToastUtils.showShort("请输入银行卡账号")
                    return@setOnClickListener
                }
            }
            if (findViewById<EditText>(R.id.et_name).text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入真实姓名")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            // The bank field is hidden for the other kinds, so it is checked only for bank cards.
            if (type == 2) {
                if (findViewById<EditText>(R.id.et_bank).text.isNullOrEmpty()) {
                    ToastUtils.showShort("请输入所在行")
                    return@setOnClickListener
                }
            }
            if (is_bind == 0) {
                // type + 1 converts the screen's 0-based kind to the server's bank_type; for
                // example, WeChat 1 becomes 2. et_bank is always read, but the presenter sends it
                // only when bank_type is 3.
                getMPresenter()?.addBank(
                        findViewById<EditText>(R.id.et_account).text.toString(),//银行账号
                        findViewById<EditText>(R.id.et_name).text.toString(),//开户人
                        findViewById<EditText>(R.id.et_phone).text.toString(),//手机号
                        type + 1,//银行卡类型
                        findViewById<EditText>(R.id.et_bank).text.toString()//所在银行
                )
            } else {
                // Same values as the add request plus bean's id, which identifies the account to
                // change.
                getMPresenter()?.modifyBank(
                        bean?.id ?: "",
                        findViewById<EditText>(R.id.et_account).text.toString(),//银行账号
                        findViewById<EditText>(R.id.et_name).text.toString(),//开户人
                        findViewById<EditText>(R.id.et_phone).text.toString(),//手机号
                        type + 1,//银行卡类型
                        findViewById<EditText>(R.id.et_bank).text.toString()//所在银行
                )
            }
        }
    }

    override fun processLogic() {

    }

    /**
     * Nothing is shown for an empty result.
     */
    override fun onEmpty() {

    }

    /**
     * Called by the presenter when a request fails; it does nothing, so the form stays open with
     * its input intact.
     */
    override fun onError() {

    }

    /**
     * Each call builds a presenter and attaches this activity as its view, so the presenter's
     * callbacks reach addBank and onError.
     */
    override fun getMPresenter(): BindAliPayContract.Present {
        return BindAliPayPresent().apply { attachView(this@BindAliPayActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_bind_ali_pay
    }

    /**
     * Called by the presenter after a successful add or modify. RESULT_OK reports success to the
     * activity that started this one for a result.
     */
    override fun addBank() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
