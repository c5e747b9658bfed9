/*
 * Screen for changing the login password: it collects the old password and two entries of the new
 * one, and hands them to a ModifyLoginPwdPresent that is created and attached in getMPresenter.
 * The presenter checks the input and posts the change. On success it calls changePassword back,
 * which passes control to MyApplication's quit().
 */
package com.dorromex.yhyx.ui.fragment4.modifyloginpwd

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity

class ModifyLoginPwdActivity : BaseActivity<ModifyLoginPwdContract.Present>(), ModifyLoginPwdContract.View {
    override fun getMPresenter(): ModifyLoginPwdContract.Present {
        val modifyLoginPwdPresent = ModifyLoginPwdPresent()
        modifyLoginPwdPresent.attachView(this)
        return modifyLoginPwdPresent
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_modify_login_pwd
    }

    override fun processLogic() {

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { view -> onBackPressed() }
        // Reads all three fields at click time and passes them through unchanged, so blank or
        // mismatched input is judged by the presenter, not here.
        findViewById<Button>(R.id.btn_submit).setOnClickListener { view ->
            mPresenter?.changePassword(findViewById<EditText>(R.id.et_password).text.toString(), findViewById<EditText>(R.id.et_password_new).text.toString(), findViewById<EditText>(R.id.et_password_new2).text.toString())
        }
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text = "修改登录密码"
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun changePassword() {
        MyApplication.getInstance().quit()
    }
}
