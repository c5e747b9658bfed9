/*
 * Sets out the two sides of the edit flow. The presenter uploads LocalMedia files and submits the
 * edit. The view gets upload lifecycle callbacks and the uploaded names as strings, under the same
 * type tag the upload was started with.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.editneighbourhood

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.luck.picture.lib.entity.LocalMedia

class EditNeighbourhoodContract {
    interface View : BaseView {
        fun upLoadFiles(type: Int, arrayList: MutableList<String>)
        fun onUploadStart()
        fun onUploadFinish()
        fun onUploadProgress(s: String)
        fun editNearby()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun upLoadFiles(type: Int, arrayList: MutableList<LocalMedia>)
        abstract fun editNearby(brief: String, video_url: String, id: String)
    }
}
