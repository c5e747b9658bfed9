/*
 * Runs a screen where the user enters a mobile number, SMS code, password, optional invitation
 * code and a three-level region, and passes checking and network work to the presenter built in
 * getMPresenter. Button taps go to the presenter, which calls back send_code to start a 60-second
 * countdown or perfectInfo with the returned user. The region is picked through its own network
 * request, whose list opens LocationActivity for a result. The picked entries overwrite the three
 * placeholders that processLogic adds, and the timer built in initAll is cancelled in onDestroy.
 */
package com.dorromex.yhyx.ui.fragment4.bindmobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.widget.RelativeLayout

import cn.jpush.android.api.JPushInterface

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.location.LocationActivity
import com.dorromex.yhyx.ui.fragment4.location.RegionListBean
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.utilcode.BarUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_bind_mobile.*

import org.jetbrains.anko.startActivityForResult

class BindMobileActivity: BaseActivity<BindMobileContract.Present>(), BindMobileContract.View {

    override fun getMPresenter(): BindMobileContract.Present {
        // The presenter is attached to this activity as it is created, so its callbacks reach this
        // view.
        return BindMobilePresent().apply { attachView(this@BindMobileActivity) }
    }

    var timer: CountDownTimer?=null
    /**
     * Total countdown length in milliseconds; the timer ticks every 1000 ms.
     */
    var time: Long = 60000L
    var userBean: UserBean?=null
    /**
     * Positions 0, 1 and 2 hold province, city and county, and submit reads their ids by those
     * indices.
     */
    var choosenRegionBeen: MutableList<RegionListBean> = ArrayList()
    override fun getContext(): Context = mContext

    override fun getLayoutRes(): Int = R.layout.activity_bind_mobile

    override fun initAll() {
        try {
            // If the "bean" extra is missing or of another type, the exception is swallowed and
            // userBean stays null, so submit sends an empty token.
            userBean=intent.getSerializableExtra("bean") as UserBean
        }catch (e:Exception){}
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<RelativeLayout>(R.id.rl_top))

        BarUtils.setAndroidNativeLightStatusBar(this,true)

        // onTick shows whole seconds left (59000 ms left shows "59s"), and onFinish restores the
        // label and re-enables the button.
        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                tv_smsCode.text = "获取验证码"
                tv_smsCode.setEnabled(true)
            }
            override fun onTick(millisUntilFinished: Long) {
                tv_smsCode?.text = "${millisUntilFinished / 1000}s"
            }
        }
    }


    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        // The button is disabled only once the server accepts the request, through the send_code
        // callback.
        tv_smsCode.setOnClickListener { mPresenter.send_code(et_mobile.text.toString(),"register") }
        tv_address.setOnClickListener { regionList() }
        tv_submit.setOnClickListener {
            if (mPresenter != null) {
                // Region ids go as strings, and the presenter rejects the form when all three
                // equal "0".
                mPresenter.perfectInfo(userBean?.userinfo?.token?:"", et_mobile.text.toString(),et_code.text.toString(),et_pwd.text.toString(),et_invitation.text.toString(),choosenRegionBeen.get(0).id.toString(),choosenRegionBeen.get(1).id.toString(),choosenRegionBeen.get(2).id.toString() )
            }
        }
    }

    override fun processLogic() {
        choosenRegionBeen.add(RegionListBean())
        choosenRegionBeen.add(RegionListBean())
        choosenRegionBeen.add(RegionListBean())
    }


    /**
     * Called after a successful code request; the button stays disabled until the timer's
     * onFinish.
     */
    override fun send_code() {
        tv_smsCode.setEnabled(false)
        timer?.start()
    }



    /**
     * Stores the token and user on the application instance, sets the push alias to the user id,
     * returns RESULT_OK to the caller, posts event 102 and closes.
     */
    override fun perfectInfo(userBean: UserBean?) {
        MyApplication.getInstance().token=userBean?.userinfo?.token
        MyApplication.getInstance().setUser(userBean)
        JPushInterface.setAlias(mContext, 0, userBean?.userinfo?.id)
        setResult(Activity.RESULT_OK)
        EventBusUtils.post(EventBusUtils.EventMessage(102,""))
        finish()
    }


    fun regionList() {
        // An empty parent_id asks for the region list; the response goes through a JSON round trip
        // into RegionListBean, and if parsing fails an empty list is still sent to
        // LocationActivity under "been" with request code 1.
        Net.post(mContext, UrlUtils().area, mapOf(
                "parent_id" to ""
        ), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                var re: MutableList<RegionListBean>
                re = ArrayList()
                try {
                    re = JSON.parseArray(JSON.toJSONString(t), RegionListBean::class.java) as MutableList<RegionListBean>
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startActivityForResult<LocationActivity>(1, "been" to re)
            }
            override fun onError(apiException: Throwable?) {

            }

        })
    }


    /**
     * Only an OK result for request 1 is handled; each returned entry replaces the one at the same
     * index, so a shorter list keeps the later placeholders, and the names are then shown joined
     * with no separator.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    1 -> {
                        val info = data?.getSerializableExtra("choosenBeen")
                        if (info != null) {
                            for ((i, bean) in (info as MutableList<RegionListBean>).withIndex()) {
                                choosenRegionBeen[i] = bean
                            }
                            tv_address.text =
                                    "${choosenRegionBeen[0].name}${choosenRegionBeen[1].name}${choosenRegionBeen[2].name}"
                        }
                    }
                }
            }
        }
    }

    override fun onEmpty() {

    }

    override fun onError() {
    }

    override fun onDestroy() {
        // Cancelling stops ticks from touching the views after the screen is destroyed.
        timer?.cancel()
        super.onDestroy()
    }
    
}
