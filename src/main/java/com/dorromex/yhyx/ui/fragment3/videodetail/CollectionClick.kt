/*
 * Toggles collection on click: is_collection 1 takes the cancel path, any other value the add
 * path, both using the activity's id.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View

class CollectionClick(
    val detail: VideoDetailBean,
    val activity: VideoDetailActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (detail.is_collection == 1)
            activity.mPresenter?.collectionCancel(activity.id)
        else
            activity.mPresenter?.collectionAdd(activity.id)
    }
}
