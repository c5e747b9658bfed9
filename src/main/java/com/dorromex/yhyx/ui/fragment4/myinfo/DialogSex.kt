/*
 * Shows a centered dialog for choosing one of two sex values. It preselects the current value and
 * reports a new choice through the callback. show() resizes the window after the base class shows
 * it, and each radio button invokes the callback and closes the dialog.
 */
package com.dorromex.yhyx.ui.fragment4.myinfo

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_sex.*

class DialogSex : BaseDialog {

    var mContext : Context
    var sex = ""
    var mActionListener:(s:String)->Unit

    constructor(mContext: Context,sex : String,mActionListener: (s:String) ->Unit) : super(mContext,R.style.custom_dialog) {
        this.mContext = mContext
        this.sex = sex
        this.mActionListener = mActionListener
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_sex
    }

    override fun show() {
        super.show()
        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = manager.defaultDisplay
        val params = window.attributes
        // The width is 80% of the display: a 1080 px wide display gives 864 px, and the height
        // follows the content.
        params.width = (d.width * 0.8).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setGravity(Gravity.CENTER)
    }

    override fun initLogic() {
        // Any value other than these two strings leaves both buttons unchecked.
        when (sex) {
            "男" -> {
                rb1.isChecked = true
            }
            "女" -> {
                rb2.isChecked = true
            }
        }
    }

    override fun setListener() {
        rb1.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                mActionListener?.invoke("男")
                dismiss()
            }
        }
        rb2.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                mActionListener?.invoke("女")
                dismiss()
            }
        }
    }

    override fun processLogic() {
    }


}
