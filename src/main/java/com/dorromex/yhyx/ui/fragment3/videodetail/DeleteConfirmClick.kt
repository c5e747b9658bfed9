/*
 * Positive-button handler of the delete confirmation from VideoMenuAction; it calls reviewCancel
 * with the activity's id and ignores which.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.content.DialogInterface

class DeleteConfirmClick(
    val menu: VideoMenuAction,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        menu.share.activity.mPresenter?.reviewCancel(menu.share.activity.id)
    }
}
