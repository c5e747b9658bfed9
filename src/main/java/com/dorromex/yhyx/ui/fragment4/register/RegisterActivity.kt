/*
 * Drives the registration screen as the view half of a presenter pair. Taps on the screen pass the
 * mobile number, code, password, invite code and chosen region ids to RegisterPresent. On success
 * the presenter calls back send_code to start a resend countdown, or register to store the
 * returned user and close the screen. Choosing a region goes through a server area request, then
 * through LocationActivity under request code 1. That activity's result fills a three-slot list
 * that the register button reads.
 */
package com.dorromex.yhyx.ui.fragment4.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.location.LocationActivity
import com.dorromex.yhyx.ui.fragment4.location.RegionListBean
import com.dorromex.yhyx.ui.main.UserBean
import com.dorromex.yhyx.util.utilcode.BarUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class RegisterActivity : BaseActivity<RegisterContract.Present>() ,RegisterContract.View{
    override fun getContext(): Context {
        return mContext
    }
    /**
     * Countdown length in milliseconds; with the one-second tick set in initAll this gives a
     * 60-second wait before a code can be requested again.
     */
    var time=60000L
    var timer: CountDownTimer?=null

    /**
     * The presenter calls this only after the code request succeeds; the button stays disabled
     * until the timer's onFinish re-enables it, which blocks repeat sends during the countdown.
     */
    override fun send_code() {
        tv_smsCode.isEnabled=false
        timer?.start()
    }
    /**
     * Stores the token and the user on the application instance before finishing, so the screen
     * that started this one gets RESULT_OK with the user already set.
     */
    override fun register(userBean: UserBean?) {
        MyApplication.getInstance().token=userBean?.userinfo?.token
        MyApplication.getInstance().setUser(userBean)
        setResult(Activity.RESULT_OK)
        finish()
    }


    /**
     * Each call builds a new presenter and attaches this view to it.
     */
    override fun getMPresenter(): RegisterContract.Present {
        var present=RegisterPresent()
        present.attachView(this)
        return present!!
    }

    override fun getLayoutRes(): Int {
       return R.layout.activity_register
    }

    override fun initAll() {
        tv_title.text="注册"
        BarUtils.addMarginTopEqualStatusBarHeight(rl_top)
        timer = object :CountDownTimer(time,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, e.g. 45000 ms remaining displays 45s.
                tv_smsCode?.text = "${millisUntilFinished / 1000}s"
            }
            override fun onFinish() {
                tv_smsCode.text = "获取验证码"
                tv_smsCode.isEnabled=true
            }
        }
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        tv_smsCode.setOnClickListener {
            mPresenter?.send_code(et_mobile.text.toString(),"register")
        }
        tv_register.setOnClickListener {
            // Slots 0, 1 and 2 are sent as province, city and county, matching the presenter's
            // parameter order.
            mPresenter?.register(et_mobile.text.toString(),et_code.text.toString()
                    ,et_pwd.text.toString(),et_invitation.text.toString()
                    ,choosenRegionBeen[0].id.toString()
                    ,choosenRegionBeen[1].id.toString()
                    ,choosenRegionBeen[2].id.toString())
        }
        tv_login.setOnClickListener { onBackPressed() }
        tv_pro.setOnClickListener { startActivity<WebViewActivity>("url" to UrlUtils().archivesInfo+"?id=9","title" to "银河星选用户协议") }
        tv_address.setOnClickListener {
            regionList()
        }
    }

    override fun onError() {

    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onEmpty() {

    }
    /**
     * Seeds three empty region slots so the register button and onActivityResult can index 0 to 2
     * before any region is chosen.
     */
    override fun processLogic() {
        choosenRegionBeen.add(RegionListBean())
        choosenRegionBeen.add(RegionListBean())
        choosenRegionBeen.add(RegionListBean())
    }
    var choosenRegionBeen= mutableListOf<RegionListBean>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one regionList uses to start LocationActivity.
        if(resultCode== Activity.RESULT_OK&&requestCode==1){
            var bean= data?.getSerializableExtra("choosenBeen")
            if(bean!=null){
                (bean as MutableList<RegionListBean>).forEachIndexed { index, regionListBean ->
                    choosenRegionBeen[index]=regionListBean
                }
                tv_address.text= "${choosenRegionBeen[0].name}${choosenRegionBeen[1].name}${choosenRegionBeen[2].name}"
            }
        }
    }

    fun regionList() {
        // Asks for the region list with an empty parent_id. The response is re-serialized to JSON
        // and parsed as RegionListBean. If parsing fails, an empty list is used instead, so
        // LocationActivity still opens.
        Net.post(mContext, UrlUtils().area, mapOf("parent_id" to ""), object : Net.Callback(mContext, true) {
            override fun onSuccess(res: Any?) {
                val list = ArrayList<RegionListBean>()
                var aList: List<RegionListBean>
                try {
                    aList = JSON.parseArray(JSON.toJSONString(res), RegionListBean::class.java) as List<RegionListBean>
                } catch (e: Exception) {
                    aList = list
                    e.printStackTrace()
                }
                startActivityForResult<LocationActivity>(1,"been" to aList)
            }

            override fun onError(e: Throwable?) {

            }
        })
    }
}
