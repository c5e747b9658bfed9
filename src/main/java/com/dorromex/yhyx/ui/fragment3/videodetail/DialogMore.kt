/*
 * Dialog built from dialog_more with the custom_dialog style. Showing it stretches it to the
 * display width and anchors it to the bottom of the screen. Tapping the cancel text dismisses it.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog

class DialogMore(var mContext: Context, var mActionListener: ((position:Int)->Unit)?): BaseDialog(mContext, R.style.custom_dialog)  {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_more
    }
    override fun initLogic() {

    }

    override fun processLogic() {

    }

    override fun show() {
        super.show()
        // The sizing runs after super.show(). Width is set to the full display width and height
        // wraps the content.
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm!!.getDefaultDisplay()
        val p = window.attributes  //获取对话框当前的参数值
        p.width = display.getWidth()   //设置宽度
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT   //设置高度
        window!!.setAttributes(p)     //设置生效
        window!!.setGravity(Gravity.BOTTOM) //设置靠底部显示


    }

    override fun setListener() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()

            }

        })
    }


}
