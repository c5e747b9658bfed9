/*
 * Shows the share dialog with the activity's type, the video's user_id and its shop_user_id; the
 * dialog's menu buttons are handled by a VideoMenuAction holding this listener.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import com.dorromex.yhyx.widget.DialogCustomShare

class ShareClick(
    val detail: VideoDetailBean,
    val activity: VideoDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogCustomShare(
            activity.mContext,
            1,
            activity.type,
            detail.user_id,
            detail.shop_user_id,
            mActionListener = VideoMenuAction(this)
        ).show()
    }
}
