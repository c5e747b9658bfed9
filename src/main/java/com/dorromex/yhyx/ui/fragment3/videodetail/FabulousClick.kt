/*
 * Toggles the video's like on click: is_fabulous 1 calls fabulousCancel, any other value calls
 * fabulousAdd, both with the activity's id.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View

class FabulousClick(
    val detail: VideoDetailBean,
    val activity: VideoDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(detail.is_fabulous == 1)
            activity.mPresenter?.fabulousCancel(activity.id)
        else
            activity.mPresenter?.fabulousAdd(activity.id)
    }
}
