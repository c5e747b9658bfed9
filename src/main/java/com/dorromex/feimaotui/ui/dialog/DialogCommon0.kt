package com.dorromex.feimaotui.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.splash.DialogCommonBean
import kotlinx.android.synthetic.main.dialog_common0.*

/**
 * Title, text, the two document links and a left/right button pair. The listener gets 0 for the
 * left button, 1 for the right one, 3 for the user agreement and 4 for the privacy policy; the
 * buttons close the dialog, the links leave it open. Texts, colours, alignment and the left
 * button's visibility come from the bean where it sets them.
 */
class DialogCommon0(
    context: Context,
    private val title: String,
    private val content: String,
    private val bean: DialogCommonBean,
    private val listener: (Int) -> Unit
) : Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common0)
        tv_title.text = title
        tv_content.text = if (content.isEmpty())
            "请您务必审慎阅读、充分理解《用户协议》和《隐私政策》各条款。点击“同意”即表示您已阅读并同意全部条款。"
        else content
        if (bean.textAlignType == "left") tv_content.gravity = Gravity.START
        else tv_content.gravity = Gravity.CENTER_HORIZONTAL
        bean.btnTextL?.let { tv_left.text = it }
        bean.btnTextR?.let { tv_right.text = it }
        bean.textLColor?.let { tv_left.setTextColor(Color.parseColor(it)) }
        bean.textRColor?.let { tv_right.setTextColor(Color.parseColor(it)) }
        if (bean.btnLeftIsVisibility == false) tv_left.visibility = View.GONE
        tv_left.setOnClickListener {
            dismiss()
            listener(0)
        }
        tv_right.setOnClickListener {
            dismiss()
            listener(1)
        }
        tv_agreement.setOnClickListener { listener(3) }
        tv_privacy.setOnClickListener { listener(4) }
    }
}
