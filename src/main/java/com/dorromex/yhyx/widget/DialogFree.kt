/*
 * Shows a centered, full-width dialog with four title and content pairs taken from a FreeBean
 * list, each parsed as HTML. Tapping the background image closes it. Tapping the buy image passes
 * 0 to the callback and then closes it.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import com.dorromex.yhyx.ui.fragment0.selection.FreeBean

class DialogFree(mContext: Context, been: List<FreeBean>?, mActionListener: (Int) -> Unit) :BaseDialog(mContext, R.style.custom_dialog) {

    var mContext=mContext
    var been=been
    var mActionListener=mActionListener

    override fun show() {
        super.show()
        (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val params: WindowManager.LayoutParams = window!!.attributes
        // The width matches the parent and the height wraps the content; the window is centered.
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
        params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
        window!!.setGravity(Gravity.CENTER)

    }

    /**
     * A null list leaves the layout texts untouched. A non-null list must hold at least four
     * entries or the indexing throws; entries after index 3 are ignored.
     */
    override fun initLogic() {
        if(been!=null){
            // Entry 0 fills textView8 and textView11, entry 1 fills 9 and 12, entry 2 fills 10 and
            // 13, and entry 3 fills 5 and 6.
            findViewById<TextView>(R.id.textView8).text=Html.fromHtml(been!![0].title)
            findViewById<TextView>(R.id.textView11).text=Html.fromHtml(been!![0].content)
            findViewById<TextView>(R.id.textView9).text=Html.fromHtml(been!![1].title)
            findViewById<TextView>(R.id.textView12).text=Html.fromHtml(been!![1].content)
            findViewById<TextView>(R.id.textView10).text=Html.fromHtml(been!![2].title)
            findViewById<TextView>(R.id.textView13).text=Html.fromHtml(been!![2].content)
            findViewById<TextView>(R.id.textView5).text=Html.fromHtml(been!![3].title)
            findViewById<TextView>(R.id.textView6).text=Html.fromHtml(been!![3].content)
        }
    }

    override fun processLogic() {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_bg).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_buy).setOnClickListener {
            // The callback runs before dismiss, and 0 is the only code this dialog sends.
            mActionListener.invoke(0)
            dismiss()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_free
    }
}
