/*
 * Builds the settings screen. initAll fills in the cache size, the mobile number and the message
 * switch from MyApplication's stored user. setListener wires each row to a dialog, another screen
 * or a presenter call, and processLogic asks the presenter for the bound-account information.
 * Results return through the SettingContract.View callbacks: one stores the account bean and
 * redraws the labels, another writes the switch value back into the shared user and redraws its
 * image. The three binding screens all start with request code 1, and an OK result from any of
 * them triggers a fresh account fetch.
 */
package com.dorromex.yhyx.ui.fragment4.setting

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.dorromex.sanchuang.ui.fragment3.setting.feedback.FeedbackActivity
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment4.bindalipay.BindAliPayActivity
import com.dorromex.yhyx.ui.fragment4.modifyloginpwd.ModifyLoginPwdActivity
import com.dorromex.yhyx.ui.fragment4.modifyloginpwd2.ModifyLoginPwd2Activity
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.util.utilcode.FileUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class SettingActivity : BaseActivity<SettingContract.Present>(), SettingContract.View,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Last account information delivered to getUserBankInformation; it is null until that call
     * runs, and while null the three binding rows pass null extras.
     */
    var bean: UserBankInformationBean? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_setting
    }

    /**
     * The view is attached before the presenter is returned, so that later presenter callbacks can
     * reach this activity.
     */
    override fun getMPresenter(): SettingContract.Present {
        val p = SettingPresent()
        p.attachView(this)
        return p
    }

    override fun initAll() {
        //初始化标题
        findViewById<TextView>(R.id.tv_title).text = "设置"
        // Shows only the internal cache directory's size; the clear-cache dialog recomputes the
        // label the same way.
        findViewById<TextView>(R.id.tv_cache).text = FileUtils.getDirSize(cacheDir)

        findViewById<TextView>(R.id.tv_mobile).text = MyApplication.getInstance().user_2.userinfo.mobile
        // A no_news value of 1 draws the switch as on; any other value, including 0 or 2, draws it
        // off.
        if (MyApplication.getInstance().user_2.userinfo.no_news == 1) {
            findViewById<ImageView>(R.id.iv_no_news).setImageResource(R.drawable.onoff_on)
        } else {
            findViewById<ImageView>(R.id.iv_no_news).setImageResource(R.drawable.onoff_off)
        }

    }

    override fun setListener() {
        BarUtils.setStatusBarAlpha(this, 0)
        BarUtils.setAndroidNativeLightStatusBar(this, true)
        //点击返回，finish本页面
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<Button>(R.id.btn_exit).setOnClickListener {
            AlertDialog.Builder(mContext)
                    .setMessage("确定要退出吗？")
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                        MyApplication.getInstance().quit()
                    })
                    .setNegativeButton("取消", null)
                    .show()
        }

        //手机绑定
        findViewById<LinearLayout>(R.id.ll_moblile_bd).setOnClickListener {
            startActivity<ModifyLoginPwd2Activity>()
        }

        //接受消息开关
        findViewById<ImageView>(R.id.iv_no_news).setOnClickListener {
            // Requests the opposite state: a stored 1 requests 2, and anything else requests 1.
            // The stored value and the image change only when profile(Int) on this view runs.
            if (MyApplication.getInstance().user_2.userinfo.no_news == 1) {
                mPresenter?.profile(2)
            } else {
                mPresenter?.profile(1)
            }
        }

        findViewById<LinearLayout>(R.id.ll_wechat_bd).setOnClickListener {
            // The three binding rows open the same screen, told apart by type 1, 0 or 2, each with
            // the matching bound flag and account object from bean. They share request code 1, so
            // onActivityResult treats their results alike.
            startActivityForResult<BindAliPayActivity>(1, "type" to 1,
                    "is_bind" to (bean?.is_wechat), "bean" to (bean?.wechat))
        }

        findViewById<LinearLayout>(R.id.ll_alipay_bd).setOnClickListener {
            startActivityForResult<BindAliPayActivity>(1, "type" to 0,
                    "is_bind" to (bean?.is_alipay), "bean" to (bean?.alipay))
        }

        findViewById<LinearLayout>(R.id.ll_bank_bd).setOnClickListener {
            startActivityForResult<BindAliPayActivity>(1, "type" to 2,
                    "is_bind" to (bean?.is_bank), "bean" to (bean?.bank))
        }

        findViewById<LinearLayout>(R.id.ll_pwd_reset).setOnClickListener {
            startActivity<ModifyLoginPwdActivity>()
        }

        findViewById<LinearLayout>(R.id.ll_feed_back).setOnClickListener {
            startActivity<FeedbackActivity>()
        }

        findViewById<LinearLayout>(R.id.ll_about_us).setOnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().archivesInfo + "?id=5", "title" to "关于我们")
        }

        findViewById<LinearLayout>(R.id.ll_clear_cache).setOnClickListener {
            AlertDialog.Builder(this)
                    .setMessage("确认清理缓存？")
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                        ToastUtils.showShort("开始清理...")
                        // Empties both the internal and the external cache directories, but the
                        // label below is recomputed from the internal one only.
                        FileUtils.deleteAllInDir(cacheDir)
                        FileUtils.deleteAllInDir(externalCacheDir)
                        ToastUtils.showShort("缓存清理成功!")
                        findViewById<TextView>(R.id.tv_cache).text = FileUtils.getDirSize(cacheDir)
                    })
                    .setNegativeButton("取消", null)
                    .show()
        }

        findViewById<TextView>(R.id.tv_pro).setOnClickListener(View.OnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().archivesInfo + "?id=9", "title" to "用户协议")
        })

        findViewById<TextView>(R.id.tv_pro11).setOnClickListener(View.OnClickListener {
            startActivity<WebViewActivity>("url" to UrlUtils().archivesInfo + "?id=42", "title" to "隐私政策")
        })

        //点击 注销用户
        findViewById<LinearLayout>(R.id.ll_unregister).setOnClickListener {
            // Unregistering is sent only after the user confirms; the view's cancel callback then
            // quits the app in the same way as the exit button.
            AlertDialog.Builder(this)
                    .setMessage("确定注销用户吗？")
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                        mPresenter?.cancel()
                    })
                    .setNegativeButton("取消", null)
                    .show()
        }
    }

    override fun processLogic() {
        //获取用户银行信息
        mPresenter?.getUserBankInformation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 1, the code used by the binding rows, refetches the
        // account info; any other result leaves the labels as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    mPresenter?.getUserBankInformation()
                }
            }
        }
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * 获取用户银行信息（是否绑定支付宝、微信、银行卡）
     */
    override fun getUserBankInformation(userBankInformationBean: UserBankInformationBean?) {
        // The result is stored before the null check, so a null result also clears bean. The
        // binding rows then pass null extras while the labels keep their previous text.
        bean = userBankInformationBean
        if (userBankInformationBean == null) {
            return
        }
        // WeChat shows the bound account's bank_num, while Alipay and bank show only a bound or
        // unbound label.
        if (userBankInformationBean.is_wechat == 1) {
            findViewById<TextView>(R.id.tv_wechat).text = userBankInformationBean.wechat.bank_num
        } else {
            findViewById<TextView>(R.id.tv_wechat).text = "未绑定"
        }
        if (userBankInformationBean.is_alipay == 1) {
            findViewById<TextView>(R.id.tv_alipay).text = "已绑定"
        } else {
            findViewById<TextView>(R.id.tv_alipay).text = "未绑定"
        }

        if (userBankInformationBean.is_bank == 1) {
            findViewById<TextView>(R.id.tv_bank).text = "已绑定"
        } else {
            findViewById<TextView>(R.id.tv_bank).text = "未绑定"
        }
    }

    /**
     * 设置消息推送
     */
    override fun profile(no_news: Int) {
        // Writes the new value into the shared user object and saves it through setUser, so
        // initAll and the toggle read the updated state; the image is then redrawn with the same
        // rule that 1 means on.
        val user2 = MyApplication.getInstance().user_2
        user2.userinfo.no_news = no_news
        MyApplication.getInstance().setUser(user2)
        if (user2.userinfo.no_news == 1) {
            findViewById<ImageView>(R.id.iv_no_news).setImageResource(R.drawable.onoff_on)
        } else {
            findViewById<ImageView>(R.id.iv_no_news).setImageResource(R.drawable.onoff_off)
        }
    }

    override fun cancel() {
        MyApplication.getInstance().quit()
    }

    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {

    }

}
