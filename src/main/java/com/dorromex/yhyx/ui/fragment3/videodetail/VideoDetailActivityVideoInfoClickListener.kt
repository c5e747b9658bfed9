/*
 * Opens UserPageActivity for a result with request code 1, passing the bean's user_id as the
 * "user_id" extra; a null bean passes a null id.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import android.view.View
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import org.jetbrains.anko.startActivityForResult

class VideoDetailActivityVideoInfoClickListener(private val bean: VideoDetailBean?, private val activity: VideoDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivityForResult<UserPageActivity>(1, "user_id" to bean?.user_id)
    }
}
