/*
 * Screen for changing the account's mobile number, using one SMS code sent to the current number
 * and another sent to the new one. Each code button calls its own presenter method. When the
 * server confirms a send, the presenter calls send_code or send_code2 back, which disables that
 * button and starts its own countdown. Submit passes the new number and both codes to
 * changemobile, and success hands control to MyApplication's quit().
 */
package com.dorromex.yhyx.ui.fragment4.modifyloginpwd2

import android.content.Context
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity

class ModifyLoginPwd2Activity : BaseActivity<ModifyLoginPwd2Contract.Present>(), ModifyLoginPwd2Contract.View {
    override fun getMPresenter(): ModifyLoginPwd2Contract.Present {
        val modifyLoginPwdPresent = ModifyLoginPwd2Present()
        modifyLoginPwdPresent.attachView(this)
        return modifyLoginPwdPresent
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_modify_login_pwd2
    }

    override fun processLogic() {

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_smsCode).setOnClickListener {
            // The first code always goes to the stored user's current mobile with event
            // "resetpwd", so no field input is needed for it.
            mPresenter?.send_code(MyApplication.getInstance().user_2.userinfo.mobile, "resetpwd")
        }
        findViewById<TextView>(R.id.tv_smsCode2).setOnClickListener {
            mPresenter?.send_code2(findViewById<EditText>(R.id.et_phone_new).text.toString(), "changemobile")
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Argument order matters: new number, code for the new number, then code for the old
            // number, matching the contract's mobile, captcha, old_captcha.
            mPresenter?.changemobile(findViewById<EditText>(R.id.et_phone_new).text.toString(), findViewById<EditText>(R.id.et_sms_code_new).text.toString(), findViewById<EditText>(R.id.et_sms_code).text.toString())
        }
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text = "更换手机号"
        findViewById<TextView>(R.id.tv_mobile).text = "更换手机后，下次登录可使用新手机号登录。当前手机号:" + MyApplication.getInstance().user_2.userinfo.mobile
        // The timers are built here, not where they are declared, so until initAll has run,
        // send_code and send_code2 find them null and start no countdown.
        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left by integer division; for example, 59400 ms remaining
                // gives "59s".
                findViewById<TextView>(R.id.tv_smsCode)?.text = (millisUntilFinished / 1000).toString() + "s";
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_smsCode).text = "获取验证码"
                findViewById<TextView>(R.id.tv_smsCode).isEnabled = true
            }
        }

        timer2 = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_smsCode2)?.text = (millisUntilFinished / 1000).toString() + "s";
            }

            override fun onFinish() {
                findViewById<TextView>(R.id.tv_smsCode2).text = "获取验证码"
                findViewById<TextView>(R.id.tv_smsCode2).isEnabled = true
            }
        }
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so a running countdown stops touching this activity's
        // views once it is destroyed.
        timer?.cancel()
        timer2?.cancel()
        super.onDestroy()
    }

    //倒计时
    var timer: CountDownTimer? = null
    var timer2: CountDownTimer? = null
    /**
     * 60000 ms in total with 1000 ms ticks, shared by both timers.
     */
    var time: Long = 1000 * 60

    override fun getContext(): Context {
        return mContext
    }

    override fun send_code() {
        findViewById<TextView>(R.id.tv_smsCode).isEnabled = false
        timer?.start()
    }

    override fun send_code2() {
        findViewById<TextView>(R.id.tv_smsCode2).isEnabled = false
        timer2?.start()
    }

    override fun changemobile() {
        MyApplication.getInstance().quit()
    }
}
