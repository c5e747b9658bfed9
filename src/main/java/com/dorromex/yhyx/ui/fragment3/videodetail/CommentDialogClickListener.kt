/*
 * Opens the top-level comment dialog, creating it once and keeping it on the activity so later
 * clicks reuse the same instance and its CommentDialogSubmit.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import com.liuniukeji.lantong.widget.DialogComment

class CommentDialogClickListener(
    val activity: VideoDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.dialogComment == null)
            activity.dialogComment = DialogComment(
                activity.mContext,
                "",
                CommentDialogSubmit(this)
            )

        activity.dialogComment?.show()
    }
}
