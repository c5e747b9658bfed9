/*
 * Drives the password-reset screen. It reads the phone, the new password twice and the SMS code,
 * and hands them to ForgotPwdPresent, which validates them and calls the server. When the
 * presenter reports that the code was sent, the get-code view is disabled and a 60-second
 * countdown shows the seconds left. When the countdown ends, the view's label is restored and it
 * is re-enabled. A successful reset closes the activity, and destroying the activity cancels the
 * countdown.
 */
package com.dorromex.yhyx.ui.fragment4.forgotpwd

import android.content.Context
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.utilcode.BarUtils

class ForgotPwdActivity : BaseActivity<ForgotPwdContract.Present>(), ForgotPwdContract.View {
    override fun getMPresenter(): ForgotPwdContract.Present {
        val present = ForgotPwdPresent()
        present.attachView(this)
        return present
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_forgot_pwd
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    override fun initAll() {
        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = "忘记密码"
        BarUtils.setStatusBarAlpha(this, 0)
        BarUtils.setAndroidNativeLightStatusBar(this, true)
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<RelativeLayout>(R.id.rl_top))
        // The timer is built here from time, which already holds 60000 when this runs. send_code
        // can only start a countdown once initAll has created the timer.
        timer = object :CountDownTimer(time, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // With 42500 ms left this shows "42s", since the division truncates.
                findViewById<TextView>(R.id.tv_smsCode)?.setText((millisUntilFinished / 1000).toString() + "s")
            }
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_smsCode).setText("获取验证码")
                findViewById<TextView>(R.id.tv_smsCode).isEnabled = true
            }
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_smsCode).setOnClickListener {
            // Requests a code with event "resetpwd". The view stays enabled until the presenter
            // reports success through send_code.
            mPresenter?.send_code(findViewById<EditText>(R.id.et_phone).text.toString(),"resetpwd")
        }
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            mPresenter?.resetpwd(
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    findViewById<EditText>(R.id.tv_new_pwd).text.toString(),
                    findViewById<EditText>(R.id.tv_new_pwd2).text.toString(),
                    findViewById<EditText>(R.id.et_code).text.toString()
            )
        }
    }

    var timer: CountDownTimer? = null
    var time:Long = 60000
    override fun send_code() {
        findViewById<TextView>(R.id.tv_smsCode).isEnabled = false
        timer?.start()
    }

    override fun resetpwd() {
        finish()
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing to views of the destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

}
