/*
 * Defines the contract between the video recommendation edit screen and its presenter: the
 * presenter saves edits, loads recommendation types and uploads media, and the view gets the
 * results through these callbacks.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.edit

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.recommendation.RecommendationTypeBean
import com.luck.picture.lib.entity.LocalMedia

class EditRecommendationContract {
    interface View : BaseView {
        fun videoAdd()
        fun typeList(list: MutableList<RecommendationTypeBean>?)
        fun onUploadStart()
        fun onUploadFinish()
        fun onUploadProgress(s: String)
        /**
         * Gets back the type given to the presenter's upLoadFiles, plus one url or object key for
         * each media item, in input order.
         */
        fun upLoadFiles(type: Int, arrayList: MutableList<String>)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun videoAdd(id: String, brief: String, type: Int, link: String, goods_name: String, video_url: String, video_cover: String, video_type: String, height: Int, width: Int)
        abstract fun typeList()
        abstract fun upLoadFiles(type:Int,arrayList:MutableList<LocalMedia>)
    }
}
