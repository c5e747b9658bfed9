/*
 * Shows the splash image for one second, then either shows a non-cancelable terms and privacy
 * dialog or goes straight to the permission request. The choice depends on the "isFirstOpen" value
 * in SPUtils, and accepting the dialog writes 1 there. After the permission result, both outcomes
 * open MainActivity and finish this screen.
 */
package com.dorromex.yhyx.ui.splash

import android.Manifest
import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.dorromex.feimaotui.ui.dialog.DialogCommon0
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.main.MainActivity
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.SPUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity<SplashContract.Present>(), SplashContract.View {
    /**
     * Builds a new SplashPresent and attaches this activity as its view before returning it.
     */
    override fun getMPresenter(): SplashContract.Present {
        return SplashPresent().apply {
            attachView(this@SplashActivity)
        }
    }
    /**
     * Holds the value last read from the "isFirstOpen" preference; 0 means the dialog has not been
     * accepted yet.
     */
    var isFirstOpen=0



    override fun initAll() {

        //全屏状态栏
        BarUtils.setStatusBarAlpha(this, 0)

        // Alpha goes from 1 to 1, so the image never fades; the animation only acts as a 1000 ms
        // delay whose end callback starts navigation.
        val alphaAnimation = AlphaAnimation(1f, 1f)
        alphaAnimation.duration = 1000
        findViewById<ImageView>(R.id.iv_splash).startAnimation(alphaAnimation)
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Defaults to 0 when the key was never written, so a new install goes to the
                // dialog branch.
                isFirstOpen = SPUtils.getInstance().getInt("isFirstOpen",0)

                if (isFirstOpen != 0) {
                    requestPermission()
                } else {

                    val bean =DialogCommonBean()
                    bean.setBtnTextR("同意")
                    bean.setTextAlignType("left")
                    // The callback gets a button code: 0 finishes this screen, 1 accepts, and 3
                    // and 4 open the user agreement and privacy policy pages; any other code is
                    // ignored.
                    val common = DialogCommon0(mContext,"服务协议和隐私政策","",bean){
                        when(it){
                            0->{
                                finish()
                            }
                            1->{
                                // Writing 1 here is what makes later launches skip this dialog.
                                SPUtils.getInstance().put("isFirstOpen",1)
                                requestPermission()
                            }
                            3->{
                                startActivity<WebViewActivity>(
                                        "url" to (UrlUtils().archivesInfo+"?id="+9),
                                        "title" to "用户协议")

                            }
                            4->{
                                startActivity<WebViewActivity>(
                                        "url" to (UrlUtils().archivesInfo+"?id="+42),
                                        "title" to "隐私政策")

                            }
                        }
                    }
                    // Back presses and outside taps cannot dismiss the dialog, so the user has to
                    // answer through its buttons.
                    common.setCancelable(false)
                    common.show()
                }

            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
    }

    override fun onError() {
    }

    override fun onEmpty() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_splash
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun processLogic() {
    }

    override fun setListener() {
    }

    /**
     * 权限
     */
    fun requestPermission() {
        val permissions = RxPermissions(this)
        // RxPermissions emits one Boolean that is true only when every listed permission is
        // granted, so a partial grant takes the refusal branch.
        permissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        // 用户已经同意该权限
                        val token  = MyApplication.getInstance().getToken()
                        if(token.isNullOrEmpty()){
                            startActivity<MainActivity>()
                        }else{
                            startActivity<MainActivity>()
                        }
                        // Finishing removes the splash from the back stack, so Back from
                        // MainActivity does not return here.
                        finish()
                    } else {
                        // On refusal the only difference is this toast; navigation then continues
                        // as in the granted branch.
                        ToastUtils.showShort("请开启相应权限")
                        // 用户拒绝了该权限，有时候还选中了『不再提示』
                        val token  = MyApplication.getInstance().getToken()
                        if(token.isNullOrEmpty()){
                            startActivity<MainActivity>()
                        }else{
                            startActivity<MainActivity>()
                        }
                        finish()
                    }
                }
    }
}
