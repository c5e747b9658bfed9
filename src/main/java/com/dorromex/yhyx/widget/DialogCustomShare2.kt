/*
 * Shows a full-width dialog at the bottom of the screen that shares one goods item to WeChat as a
 * mini program card. The share row closes the dialog first. It then builds ShareSDK parameters
 * from the constructor's shop id, goods id, goods name and image, plus the current user id, and
 * reports the outcome in a toast. initLogic separately saves the app logo to a local file and
 * keeps its path in imagePath.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.utils.WechatClientNotExistException

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.utilcode.ImageUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

import java.io.File

class DialogCustomShare2(mContext: Context, shop_id: String, goods_id: String, goods_name: String, img: String, mActionListener: ((Int) -> Unit)?) : BaseDialog(mContext, R.style.custom_dialog) {

    var mContext = mContext
    var shop_id = shop_id
    var goods_id = goods_id
    var goods_name = goods_name
    var img = img
    var mActionListener = mActionListener


    override fun show() {
        super.show()
        // The window takes the full display width in pixels and wraps its content height.
        val width = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        val params: WindowManager.LayoutParams = window!!.attributes
        params.width = width
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
        // Places the dialog at the bottom of the screen and applies the ShowDialogBottom animation
        // style.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.ShowDialogBottom)

    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_custom_share2
    }

    override fun initLogic() {

        // The logo is compressed as PNG into share_img.jpg under Constants.IMAGE_PATH.
        bitmap = ImageUtils.getBitmap(R.drawable.logo)
        val file = File(Constants.IMAGE_PATH + "share_img.jpg")
        if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG)) {
            // imagePath is assigned only when the save reports success; otherwise it keeps its
            // initial value.
            imagePath = file.getPath()
        }
    }

    override fun processLogic() {


    }

    var bitmap: Bitmap? = null
    var imageUrl: String = ""
    var imagePath: String = ""
    override fun setListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // The dialog is dismissed before sharing starts, so the result toasts appear after it has
        // gone.
        findViewById<LinearLayout>(R.id.ll0).setOnClickListener {
            dismiss()
            val platform: Platform = ShareSDK.getPlatform(Wechat.NAME)
            val sp = Platform.ShareParams()
            sp.shareType = 11//设置分享类型

            sp.title = "示例商城——扫码点餐"
            sp.text = goods_name
            sp.wxUserName = "YOUR_WX_MINI_PROGRAM_ID" // 此处填写小程序原始id
            // The user, shop and goods ids are appended without encoding. For example, user 5,
            // shop 12 and goods 7 give
            // diancan/pages/dcSystem/dcSystem?user_id=5&shop_id=12&goods_id=7. The user id is read
            // from MyApplication at click time.
            sp.wxPath = "diancan/pages/dcSystem/dcSystem?user_id=" +
                    MyApplication.getInstance().user_2.userinfo.user_id + "&shop_id=" +
                    shop_id + "&goods_id=" +
                    goods_id // 此处填写小程序的页面地址
           // The card image comes from the constructor's img value, not from the locally saved
           // imagePath.
           sp.imageUrl = img

            sp.url = "http://open.qq.com"//设置跳转的网页
            //回调信息，可以在这里获取详细的分享参数和状态信息
            platform.setPlatformActionListener(object : PlatformActionListener {
                override fun onComplete(
                    platform: Platform?,
                    i: Int,
                    hashMap: HashMap<String, Any>?
                ) {
                    ToastUtils.showLong("分享成功")
                }

                override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                    // A missing WeChat client gets a dedicated message; any other error shows the
                    // throwable's string form.
                    if (throwable is WechatClientNotExistException) {
                        ToastUtils.showLong("分享错误，请安装客户端")
                    } else {
                        ToastUtils.showLong("分享错误$throwable")
                    }
                }

                override fun onCancel(platform: Platform?, i: Int) {
                    ToastUtils.showLong("分享取消")
                }
            })

            platform.share(sp) //执行分享



        }


    }


    /**
     * A nested holder whose desc and title stay null until assigned.
     */
    class ShareBean {
        var desc: String? = null
        var title: String? = null
    }
}
