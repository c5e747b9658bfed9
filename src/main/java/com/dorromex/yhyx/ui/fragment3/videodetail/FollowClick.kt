/*
 * Toggles following by is_follow: 1 cancels, and any other value adds.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View

class FollowClick(
    val detail: VideoDetailBean,
    val activity: VideoDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (detail.is_follow == 1)
            // The target comes from activity.videoInfo, not detail, and is an empty string if
            // null.
            activity.mPresenter?.followCancel(activity.videoInfo?.user_id ?: "")
        else
            activity.mPresenter?.followAdd(activity.videoInfo?.user_id ?: "")
    }
}
