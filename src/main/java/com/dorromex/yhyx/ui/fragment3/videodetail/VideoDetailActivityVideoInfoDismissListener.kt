/*
 * A dialog button handler shared as one stateless object; it only dismisses the dialog and ignores
 * a null one.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.content.DialogInterface

object VideoDetailActivityVideoInfoDismissListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
