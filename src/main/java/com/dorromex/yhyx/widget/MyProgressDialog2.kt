/*
 * A progress dialog in the custom_dialog2 style that shows dialog_my_progress2. Every hook is
 * empty, so it has no text setter or listeners.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseDialog

class MyProgressDialog2(var mContext: Context?) : BaseDialog(mContext, R.style.custom_dialog2) {

  override fun getLayoutRes(): Int {
    return R.layout.dialog_my_progress2
  }

  override fun initLogic() {

  }

  override fun processLogic() {
  }

  override fun setListener() {



  }

}
