/*
 * A bottom-anchored share sheet that opens WeChat or QQ, launches a WeChat mini program, shares a
 * webpage to Sina Weibo through ShareSDK, or passes the choice back to the caller as an Int code
 * through mActionListener. initLogic prepares the logo bitmap and tries to save it to a file.
 * Whether that file was saved decides which image the Weibo share sends. show() stretches the
 * window to the display width and picks which owner-only rows are visible from type, type2 and
 * user_id. setListener wires each row, and every row dismisses the dialog before it acts.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.utilcode.ImageUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.util.HashMap

/**
 * When url is not passed, its default is built at construction from the logged-in user's invite
 * code. The default title and content are used as the Weibo share text.
 */
class DialogCustomShare(var mContext: Context, var type: Int? = 0, var type2: Int? = 1, var user_id: String? = "", var post_user_id: String? = "", var title: String = "银河星选", var content: String = "银河星选",
                        var url: String = UrlUtils().invite + "?invite_code=" + MyApplication.getInstance().user_2.userinfo.invite_code, var mActionListener: ((Int) -> Unit)?) : BaseDialog(mContext, R.style.custom_dialog) {
    /**
     * Decoded from the logo drawable in initLogic, and sent as imageData when the logo file was
     * saved.
     */
    var bitmap: Bitmap? = null
    /**
     * Only used as the Weibo image when imagePath is still empty.
     */
    var imageUrl: String = ""
    /**
     * Stays empty unless ImageUtils.save succeeds in initLogic.
     */
    var imagePath = ""


    override fun getLayoutRes(): Int {
        return R.layout.dialog_custom_share
    }

    /**
     * super.show() runs first so the window exists before its attributes are changed. Display
     * width with WRAP_CONTENT height and bottom gravity make the dialog a full-width bottom sheet.
     */
    override fun show() {
        super.show()
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay // 获取屏幕宽、高
        val p = window.attributes
        p.width = d.width
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = p
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.ShowDialogBottom)
        // With type 0, the second row ll_parent2 is hidden. With type 1, it shows only when
        // user_id equals the current user's id. Then ll5 and ll6 are shown, and ll7 only when
        // type2 is 2. Any other type leaves the inflated layout as it is. GONE collapses the whole
        // row, while INVISIBLE keeps each cell's space so the visible cells keep their positions.
        when (type) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll5).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll6).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll7).visibility = View.INVISIBLE
            }
            1 -> {
                // 只有本人才显示额外的操作项
                if (user_id == MyApplication.getInstance().user_2.userinfo.user_id) {
                    findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.VISIBLE
                    when (type2) {
                        2 -> {
                            findViewById<LinearLayout>(R.id.ll5).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll6).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll7).visibility = View.VISIBLE
                        }
                        else -> {
                            findViewById<LinearLayout>(R.id.ll5).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll6).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll7).visibility = View.INVISIBLE
                        }
                    }
                } else {
                    findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll5).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll6).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll7).visibility = View.INVISIBLE
                }
            }
            else -> {

            }
        }
    }

    override fun processLogic() {

    }

    fun shareInfo() {

    }

    override fun initLogic() {
        shareInfo()
        bitmap = ImageUtils.getBitmap(R.drawable.logo)
        val file = File(Constants.IMAGE_PATH + "share_img.jpg")
        // If saving fails, imagePath stays empty and the Weibo share falls back to imageUrl.
        if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) {
            imagePath = file.path
        }

    }

    override fun setListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // getLaunchIntentForPackage returns null when WeChat is not installed. The !! then throws
        // and the catch shows the install prompt. A fresh MAIN/LAUNCHER intent is built from only
        // the resolved component. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
        // mContext is not an Activity.
        findViewById<LinearLayout>(R.id.ll0).setOnClickListener {
            dismiss()
            try {
                val packageManager: PackageManager = mContext.packageManager// 获取packagemanager
                val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm") // 通过包名获取此APP的启动Intent
                val intent1 = Intent(Intent.ACTION_MAIN)
                intent1.addCategory(Intent.CATEGORY_LAUNCHER)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent1.component = intent!!.component
                mContext.startActivity(intent1)
            } catch (e: Exception) {
                ToastUtils.showShort("请安装微信")
            }
        }
        // This row does no sharing itself and only reports code 1 to the caller.
        findViewById<LinearLayout>(R.id.ll2).setOnClickListener {
            dismiss()
            mActionListener?.invoke(1)
        }
        // Same launch pattern as the WeChat row, but for the QQ package. A missing app also ends
        // in the catch with its own toast.
        findViewById<LinearLayout>(R.id.ll1).setOnClickListener {
            dismiss()
            try {
                val packageManager: PackageManager = mContext.packageManager// 获取packagemanager
                val intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq") // 通过包名获取此APP的启动Intent
                val intent1 = Intent(Intent.ACTION_MAIN)
                intent1.addCategory(Intent.CATEGORY_LAUNCHER)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent1.component = intent!!.component
                mContext.startActivity(intent1)
            } catch (e: Exception) {
                ToastUtils.showShort("请安装QQ")
            }
        }
        // Registers no API object first and ignores the boolean result of sendReq, so a failed
        // launch shows nothing to the user.
        findViewById<LinearLayout>(R.id.ll3).setOnClickListener {
            dismiss()
            val iwapi: IWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")// 填上我们申请得到微信 AppID
            val req = WXLaunchMiniProgram.Req() //拉起微信请求

            req.userName = "YOUR_MINI_PROGRAM_ID"
            req.path = ""
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    // 可选打开 开发版，体验版和正式版
                    //可选取值，0为正式版，1为开发版，2为体验版
            iwapi.sendReq(req)
        }
        // Shares a webpage using the constructor's title, content and url. The picture is the
        // in-memory bitmap when the logo file was saved, otherwise imageUrl.
        findViewById<LinearLayout>(R.id.ll4).setOnClickListener {
            dismiss()
            val sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME)
            val params = Platform.ShareParams()
            params.shareType = Platform.SHARE_WEBPAGE
            params.title = title
            params.text = content
            if (TextUtils.isEmpty(imagePath))
                params.imageUrl = imageUrl
            else
                params.imageData = bitmap
            params.url = url
            // Each outcome of the share is reported only as a long toast. The error toast includes
            // the throwable's text.
            sinaWeibo.platformActionListener = object : PlatformActionListener {
                override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                    ToastUtils.showLong("分享成功")
                }

                override fun onCancel(platform: Platform?, i: Int) {
                    ToastUtils.showLong("分享取消")
                }

                override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                    ToastUtils.showLong("分享错误$throwable")
                }

            } // 用于接收分享状态和失败原因
            sinaWeibo.share(params) // 分享操作
        }
        // Codes 5, 6 and 7 belong to the owner rows that show() reveals only for type 1 with a
        // matching user_id.
        findViewById<LinearLayout>(R.id.ll5).setOnClickListener {
            dismiss()
            mActionListener?.invoke(5)
        }
        findViewById<LinearLayout>(R.id.ll6).setOnClickListener {
            dismiss()
            mActionListener?.invoke(6)
        }
        findViewById<LinearLayout>(R.id.ll7).setOnClickListener {
            dismiss()
            mActionListener?.invoke(7)
        }
    }


    /**
     * A plain holder with nullable title and desc, both null until set.
     */
    class ShareBean {
        var title: String? = null
        var desc: String? = null
    }
}
