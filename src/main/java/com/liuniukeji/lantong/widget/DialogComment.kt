package com.liuniukeji.lantong.widget

import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog

import kotlinx.android.synthetic.main.dialog_comment.*

/**
 * Comment input at the bottom of the screen. onSubmit gets the typed text; when it returns true
 * the text is cleared and the dialog closes, otherwise it stays open.
 */
class DialogComment(var mContext: Context, var hint: String, var onSubmit: (String) -> Boolean) : BaseDialog(mContext, R.style.custom_dialog) {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_comment
    }

    override fun initLogic() {
        // An empty hint keeps the layout's own.
        if (hint.isNotEmpty()) {
            et_content.hint = hint
        }
    }

    override fun setListener() {
        tv_send.setOnClickListener {
            if (onSubmit(et_content.text.toString())) {
                et_content.setText("")
                dismiss()
            }
        }
    }

    override fun processLogic() {
    }

    override fun show() {
        super.show()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
}
