/*
 * Runs a login screen where the submit button starts the login through ThirdUtils only after the
 * agreement checkbox is ticked. The screen registers with EventBus in initAll and unregisters in
 * onDestroy; an event with code 101 hands its data to the presenter's loginThirdParty, and the
 * presenter, attached as view owner, reports through the LoginContract.View methods. A finished
 * login stores token and user in MyApplication, sets the push alias to the user id, posts event
 * 102 and opens MainActivity; a user whose mobile is "0" goes to BindMobileActivity first.
 */
package com.dorromex.yhyx.ui.fragment4.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer

import cn.jpush.android.api.JPushInterface

import com.dorromex.wzhr.util.ThirdUtils
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.bindmobile.BindMobileActivity
import com.dorromex.yhyx.ui.main.MainActivity
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.PreferencesUtils
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.LogUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.mob.MobSDK
import com.mob.OperationCallback

import kotlinx.android.synthetic.main.activity_login2.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class Login2Activity : BaseActivity<LoginContract.Present>(),LoginContract.View{

    /**
     * Countdown for the code button, built in initAll and started by send_code.
     */
    var timer: CountDownTimer? = null
    var time: Long = 60000


    override fun getLayoutRes(): Int {
        return R.layout.activity_login2
    }

    override fun initAll() {
        EventBusUtils.register(this)//注册eventbus
        // Consent follows the agreement checkbox: its state is submitted when this screen opens
        // and again whenever it changes.
        submitPrivacyGrantResult(cb.isChecked) // 显式地声明用户已经同意或者拒绝隐私协议。
        // Sets the "is_installed" preference to true each time this screen opens.
        PreferencesUtils.putBoolean(mContext,"is_installed",true)
        BarUtils.setStatusBarAlpha(this, 0)
        BarUtils.setAndroidNativeLightStatusBar(this, true)

        timer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left: 59999 ms gives 59999/1000 = 59, shown as "59s".
                tv_smsCode?.text = ((millisUntilFinished / 1000)).toString() + "s"
            }

            // Restores the label and re-enables the button that send_code disabled.
            override fun onFinish() {
                tv_smsCode.text = "获取验证码"
                tv_smsCode.isEnabled = true
            }
        }
    }

    override fun getMPresenter(): LoginContract.Present {
        return LoginPresent().apply {
            attachView(this@Login2Activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onError() {
    }

    override fun processLogic() {
    }

    override fun setListener() {
        // Each toggle resubmits consent, so the submitted value follows the box.
        cb.setOnCheckedChangeListener { _, isChecked -> submitPrivacyGrantResult(isChecked) }

        tv_pro.setOnClickListener {
            startActivity<WebViewActivity>("url" to (UrlUtils().archivesInfo+"?id=9"),"title" to "示例商城用户协议")
        }
        tv_pro11.setOnClickListener {
            startActivity<WebViewActivity>("url" to (UrlUtils().archivesInfo+"?id=42"),"title" to "隐私政策")
        }
        btn_submit.setOnClickListener {
            if(!cb.isChecked){
                ToastUtils.showShort("请勾选并同意《用户协议》和《隐私政策》")
                return@setOnClickListener
            }
            ThirdUtils.newInstance(mContext).wxLogin()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 2 is the BindMobileActivity screen from loginThird; both codes finish the login
        // the same way on RESULT_OK, and other results leave this screen open.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                1->{
                    EventBusUtils.post(EventBusUtils.EventMessage(102,""))
                    startActivity<MainActivity>()
                    finish()
                }
                2->{
                    EventBusUtils.post(EventBusUtils.EventMessage(102,""))
                    startActivity<MainActivity>()
                    finish()
                }
            }
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Token and user are stored before event 102 is posted and MainActivity starts; null parts of
     * userBean give a null token and alias id.
     */
    override fun login(userBean: UserBean?) {
        MyApplication.getInstance().token=userBean?.userinfo?.token
        MyApplication.getInstance().setUser(userBean)
        JPushInterface.setAlias(mContext, 0, userBean?.userinfo?.id)//设置用户id别名
        EventBusUtils.post(EventBusUtils.EventMessage(102,""))
        startActivity<MainActivity>()
        finish()
    }

    override fun onEmpty() {
    }

    override fun loginThird(userBean: UserBean?) {
        var mobile = userBean?.userinfo?.mobile
        // A mobile equal to "0" defers the rest of the login to onActivityResult after binding;
        // any other value, null included, logs in here.
        if(mobile=="0"){
            startActivityForResult<BindMobileActivity>(2,"bean" to userBean)
        }else{
            MyApplication.getInstance().token=userBean?.userinfo?.token
            MyApplication.getInstance().setUser(userBean)
            JPushInterface.setAlias(mContext, 0, userBean?.userinfo?.id)//设置用户id别名
            EventBusUtils.post(EventBusUtils.EventMessage(102,""))
            startActivity<MainActivity>()
            finish()
        }
    }

    /**
     * Keeps the code button disabled for the countdown; onFinish enables it again.
     */
    override fun send_code() {
        tv_smsCode.isEnabled = false
        timer?.start()
    }

    /**
     * 提交用户隐私授权结果
     * @param granted 是否授权
     */
    private fun submitPrivacyGrantResult(granted: Boolean?) {
        // A null argument is submitted as granted; both callbacks only log the outcome.
        MobSDK.submitPolicyGrantResult(granted ?: true, object : OperationCallback<Void>() {
            override fun onComplete(data: Void?) {
                LogUtils.d(TAG, "隐私协议授权结果提交：成功")
            }
            override fun onFailure(t: Throwable?) {
                LogUtils.d(TAG, "隐私协议授权结果提交：失败")
            }
        })
    }


    /**
     * 接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        // Only code 101 is handled, its data turned into a string for the presenter.
        when (event.code) {
            101 -> {
                mPresenter?.loginThirdParty(event.data.toString())
            }
        }
    }

}
