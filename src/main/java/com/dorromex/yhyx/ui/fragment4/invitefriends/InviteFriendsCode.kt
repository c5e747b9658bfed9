/*
 * Builds a centred, full-width dialog for one invite poster. initLogic fills it: the poster image
 * from the bean, a QR code encoding url, and the nickname and invite code from the cached
 * signed-in user. setListener wires the close view, which runs the caller's callback and then
 * dismisses.
 */
package com.dorromex.yhyx.ui.fragment4.invitefriends

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ImageUtils
import com.king.zxing.util.CodeUtils

/**
 * One invitation poster shown large: the poster, the user's name and invite code, and a QR code
 * of url. The listener runs when the dialog is closed with its button.
 */
class InviteFriendsCode(mContext: Context, bean: InviteFriendsBean, url: String, mActionListener: () -> Unit) :
        BaseDialog(mContext, R.style.custom_dialog) {

    var mContext = mContext
    var bean = bean
    var url = url
    var mActionListener = mActionListener

    /**
     * The window attributes are changed only after super.show(). From that point the window exists
     * and the new width takes effect. The window!! calls throw if the dialog has no window.
     */
    override fun show() {
        super.show()
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
        window!!.setGravity(Gravity.CENTER)
    }

    override fun initLogic() {
        // This reads the signed-in user cached in the application object. A missing user or
        // userinfo there throws when its fields are read below.
        val userinfo = MyApplication.getInstance().user_2.userinfo
        ImageLoader.loadImage(mContext, findViewById<ImageView>(R.id.iv), bean.image)
        // The QR image is 300 px square, with the app logo drawable handed to the generator as the
        // overlay.
        findViewById<ImageView>(R.id.iv_code).setImageBitmap(CodeUtils.createQRCode(url, 300, ImageUtils.getBitmap(R.drawable.logo)))
        findViewById<TextView>(R.id.tv_name).text = userinfo.nickname
        findViewById<TextView>(R.id.tv_code).text = "邀请码：" + userinfo.invite_code
    }

    override fun setListener() {
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing. Closing the
            // dialog any other way, such as with back or by touching outside, skips the callback.
            mActionListener.invoke()
            dismiss()
        }
    }

    override fun processLogic() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_invite_friends_code
    }
}
