/*
 * Declares the two sides of the user page: Present takes requests for a page of a user's videos,
 * file uploads, following, unfollowing and the cover image, and View has callbacks named after
 * them for their results, plus start, progress and finish hooks for uploads.
 */
package com.dorromex.yhyx.ui.fragment3.userpage

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.luck.picture.lib.entity.LocalMedia

class UserPageContract {
    interface View:BaseView{
        fun getList(userPageItemBean: UserPageItemBean)
        fun upLoadFiles(type: Int, arrayList: MutableList<String>)
        fun onUploadStart()
        fun onUploadProgress(s: String)
        fun onUploadFinish()
        fun followAdd()
        fun followCancel()
        fun profile()
    }

    abstract class Present:BasePresent<View>(){
        abstract fun getList(user_id: String, p: Int)
        abstract fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>)
        abstract fun followAdd(video_user_id: String)
        abstract fun followCancel(video_user_id: String)
        abstract fun profile(homepage_img: String)
    }
}
