/*
 * Login screen that signs a user in by password, by SMS code or through the ThirdUtils third-party
 * flow, handing each request to a presenter that answers through the View callbacks. Click
 * handlers check the agreement box and the current mode, then call the presenter. Results arrive
 * in login, loginThird or send_code. A successful login stores the token and user on the
 * application object, sets the push alias, posts event 102 and replaces this screen with the main
 * screen. The register and phone-binding screens report back through onActivityResult, and
 * third-party codes arrive as EventBus event 101; the bus is registered in initAll and
 * unregistered in onDestroy.
 */
package com.dorromex.yhyx.ui.fragment4.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.dorromex.wzhr.util.ThirdUtils
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.bindmobile.BindMobileActivity
import com.dorromex.yhyx.ui.fragment4.forgotpwd.ForgotPwdActivity
import com.dorromex.yhyx.ui.main.MainActivity
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.PreferencesUtils
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.LogUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.mob.MobSDK
import com.mob.OperationCallback

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class LoginActivity : BaseActivity<LoginContract.Present>(), LoginContract.View {

    /**
     * Each call builds a new LoginPresent and attaches this view, so every click handler and event
     * below talks to a fresh presenter rather than a shared one.
     */
    override fun getMPresenter(): LoginContract.Present {
        val present = LoginPresent()
        present.attachView(this)
        return present
    }

    override fun getLayoutRes(): Int = R.layout.activity_login

    override fun initAll() {
        EventBusUtils.register(this)
        // The privacy grant follows the agreement checkbox: its state is submitted on launch and
        // again whenever it changes.
        submitPrivacyGrantResult(cb.isChecked)
        PreferencesUtils.putBoolean(mContext,"is_installed",true)
        //修改顶部状态栏颜色
        BarUtils.setStatusBarAlpha(this, 0)
        BarUtils.setAndroidNativeLightStatusBar(this, true)

        // Counts down from time in one-second ticks, and onTick shows whole seconds left (59999 ms
        // gives "59s"). onFinish restores the label and re-enables the button that send_code
        // disabled.
        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                tv_smsCode.text = "获取验证码"
                tv_smsCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_smsCode?.text = (millisUntilFinished / 1000).toString() + "s"
            }

        }

        // Prefills the phone number saved under "mobile", or leaves the field empty when none is
        // stored.
        et_mobile.setText(PreferencesUtils.getString(this, "mobile", ""))
    }


    /**
     * Built in initAll and started only by send_code, so a code request that fails leaves the
     * button enabled.
     */
    var timer: CountDownTimer? = null
    /**
     * Countdown length in milliseconds (60000 = 60 s); it is read once, when initAll builds the
     * timer.
     */
    var time: Long = 60 * 1000
    override fun onDestroy() {
        // Cancelled before teardown so no tick or finish callback writes into the views of a
        // destroyed screen.
        timer?.cancel()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun processLogic() {
    }

    override fun setListener() {
        // Re-submits the privacy grant each time the agreement box is toggled, so unchecking it
        // sends false.
        cb.setOnCheckedChangeListener { _, isChecked -> submitPrivacyGrantResult(isChecked) }

        tv_forget.setOnClickListener {
            startActivity<ForgotPwdActivity>()
        }

        tv_type.setOnClickListener {
            // The label always names the other mode; any text other than these two leaves the
            // layout unchanged.
            when (tv_type.text.toString()) {
                "验证码登录" -> {
                    et_pwd.visibility = View.GONE
                    ll_code.visibility = View.VISIBLE
                    tv_type.text = "密码登录"
                }
                "密码登录" -> {
                    et_pwd.visibility = View.VISIBLE
                    ll_code.visibility = View.GONE
                    tv_type.text = "验证码登录"
                }
            }
        }

        tv_smsCode.setOnClickListener {
            // Requests a code with event "mobilelogin". The presenter rejects an empty number and
            // calls send_code back only on success, which starts the countdown.
            getMPresenter().send_code(et_mobile.text.toString(), "mobilelogin")
        }

        tv_pro.setOnClickListener {
            // Both links open the same archive URL and differ only by the id query, 9 for the user
            // agreement and 42 for the privacy policy.
            startActivity<WebViewActivity>("title" to "用户协议", "url" to UrlUtils().archivesInfo + "?id=9")
        }
        tv_pro11.setOnClickListener {
            startActivity<WebViewActivity>("title" to "隐私政策", "url" to UrlUtils().archivesInfo + "?id=42")
        }

        tv_login.setOnClickListener {

            // Neither login path runs until the agreement box is checked; the third-party button
            // below repeats the same check.
            if (!cb.isChecked) {
                ToastUtils.showShort("请勾选并同意《用户协议》和《隐私政策》")
                return@setOnClickListener
            }

            // tv_type shows the mode to switch to, so "验证码登录" means password mode is active
            when (tv_type.text.toString()) {
                "验证码登录" -> {
                    getMPresenter()?.let {
                        it.login(et_mobile.text.toString(), et_pwd.text.toString())
                    }
                }
                else -> {
                    getMPresenter()?.let {
                        it.mobilelogin(et_mobile.text.toString(), et_code.text.toString())
                    }
                }
            }


        }

        iv_weixin.setOnClickListener {

            if (!cb.isChecked) {
                ToastUtils.showShort("请勾选并同意《用户协议》和《隐私政策》")
                return@setOnClickListener
            }

            ThirdUtils.newInstance(mContext).wxLogin()
        }

        tv_register.setOnClickListener {
            // Request code 1 marks the register screen, and onActivityResult treats a RESULT_OK
            // from it as a finished sign-in.
            startActivityForResult<Login2Activity>(1)
        }
    }

    override fun onEmpty() {

    }

    /**
     * Called from each presenter request's onError; it takes no action here.
     */
    override fun onError() {

    }

    override fun getContext(): Context = mContext

    /**
     * The token and user are stored before the push alias is set to the user id, then event 102 is
     * posted and the main screen replaces this one. A null userBean passes nulls through instead
     * of stopping the flow.
     */
    override fun login(userBean: UserBean?) {
        MyApplication.getInstance().token = userBean?.userinfo?.token
        MyApplication.getInstance().setUser(userBean)
        JPushInterface.setAlias(mContext, 0, userBean?.userinfo?.id)
        EventBusUtils.post(EventBusUtils.EventMessage(102, ""))
        startActivity<MainActivity>()
        finish()
    }

    override fun loginThird(userBean: UserBean?) {
        // When the returned mobile is the string "0", the bean goes to the phone-binding screen
        // under request code 2 and this screen stays open. Any other value, including a null user,
        // finishes exactly like login.
        if (userBean?.userinfo?.mobile == "0") {
            startActivityForResult<BindMobileActivity>(2, "bean" to userBean)
        } else {
            MyApplication.getInstance().token = userBean?.userinfo?.token
            MyApplication.getInstance().setUser(userBean)
            JPushInterface.setAlias(mContext, 0, userBean?.userinfo?.id)
            EventBusUtils.post(EventBusUtils.EventMessage(102, ""))
            startActivity<MainActivity>()
            finish()
        }
    }

    /**
     * Called only after the code request succeeds; the label stays disabled until the timer's
     * onFinish re-enables it, which blocks repeat requests.
     */
    override fun send_code() {
        tv_smsCode.isEnabled = false
        timer?.start()
    }

    // 隐私协议授权结果提交
    private fun submitPrivacyGrantResult(granted: Boolean?) {
        // A null grant is submitted as true; the outcome is only logged and changes nothing on
        // screen.
        MobSDK.submitPolicyGrantResult(granted?:true, object : OperationCallback<Void>() {
            override fun onComplete(data: Void?) {
                LogUtils.d(TAG, "隐私协议授权结果提交：成功")
            }

            override fun onFailure(t: Throwable?) {
                LogUtils.d(TAG, "隐私协议授权结果提交：失败")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK counts. Request 1 (register) and request 2 (phone binding) both end this
        // screen without storing a token here, and any other result keeps the user on it.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    EventBusUtils.post(EventBusUtils.EventMessage(102, ""))
                    startActivity<MainActivity>()
                    finish()
                }
                2 -> {
                    EventBusUtils.post(EventBusUtils.EventMessage(102, ""))
                    startActivity<MainActivity>()
                    finish()
                }
            }
        }
    }

    /**
     * Delivered on the main thread. For event 101 the data's toString() is sent as the third-party
     * code, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            101 -> {
                getMPresenter()?.loginThirdParty(event.data.toString())
            }
        }
    }
}
