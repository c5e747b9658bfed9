/*
 * Defines the presenter and view pair for posting a video: the presenter receives local media to
 * upload and the post fields, and the view gets upload start, progress and finish, the uploaded
 * names and post completion.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.luck.picture.lib.entity.LocalMedia

class PostNeighbourhoodContract {


    abstract class Present : BasePresent<View>() {
        abstract fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>)

        abstract fun addNearby(brief: String, video_url: String, goods_id: String)
    }


    interface View : BaseView {
        fun onUploadStart()
        fun onUploadFinish()
        fun onUploadProgress(s: String)
        fun upLoadFiles(type: Int, arrayList: MutableList<String>)
        fun addNearby()
    }
}
