/*
 * Bottom-anchored share dialog with four choices, each reported to the caller's listener by its
 * index.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details.share

import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_commodity_share.*

/**
 * 商品分享弹窗
 */
class DialogCommodityShare(var mContext: Context, var mActionListener: ((type: Int) -> Unit)?) : BaseDialog(mContext, R.style.custom_dialog) {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_commodity_share
    }

    override fun processLogic() {
    }

    override fun initLogic() {
    }

    // Window attributes are changed after super.show(). This sizes the dialog to the full display
    // width with wrapped height and pins it to the bottom.
    override fun show() {
        super.show()

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val d = wm.defaultDisplay
        val p = window.attributes
        p.width = d.width
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = p
        window.setGravity(Gravity.BOTTOM)
    }

    override fun setListener() {
        tv_cancel.setOnClickListener {
            dismiss()
        }

        iv_cancel.setOnClickListener {
            dismiss()
        }

        // Choices 0 to 3 only invoke the listener and leave the dialog open. With a null listener
        // the taps do nothing, and closing is left to the two cancel views.
        ll0.setOnClickListener {
            mActionListener?.invoke(0)
        }

        ll1.setOnClickListener {
            mActionListener?.invoke(1)
        }

        ll2.setOnClickListener {
            mActionListener?.invoke(2)
        }

        ll3.setOnClickListener {
            mActionListener?.invoke(3)
        }
    }
}
