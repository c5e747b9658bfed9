/*
 * A progress dialog in the custom_dialog2 style whose message text setText replaces.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_my_progress.*

class MyProgressDialog(var mContext: Context?) : BaseDialog(mContext, R.style.custom_dialog2) {

  override fun getLayoutRes(): Int {
    return R.layout.dialog_my_progress
  }

  override fun initLogic() {

  }

  // Writes into the layout's tv_content view, so call it after the layout has been set on the
  // dialog.
  fun setText(s:String){
    tv_content.text=s
  }

  override fun processLogic() {
  }

  override fun setListener() {
  }
}
