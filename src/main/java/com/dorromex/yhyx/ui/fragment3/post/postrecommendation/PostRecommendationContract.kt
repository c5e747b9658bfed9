/*
 * Declares the view and presenter pair for posting a recommendation: the presenter uploads media,
 * loads types and submits a video entry, then reports back through the view callbacks.
 */
package com.dorromex.yhyx.ui.fragment3.post.postrecommendation

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.recommendation.RecommendationTypeBean
import com.luck.picture.lib.entity.LocalMedia

class PostRecommendationContract {
    interface View : BaseView {
        fun onUploadFinish()
        fun onUploadStart()
        fun onUploadProgress(progress: String)
        /**
         * Receives the caller's type flag and one URL or object key per media item, in input
         * order.
         */
        fun upLoadFiles(type: Int, arrayList: MutableList<String>)
        fun typeList(recommendationTypeBean: MutableList<RecommendationTypeBean>?)
        fun videoAdd()
    }

    abstract class Present : BasePresent<View>() {
        abstract fun upLoadFiles(type: Int, arrayList: List<LocalMedia>)
        abstract fun typeList()
        abstract fun videoAdd(brief: String, type: Int, link: String, goods_name: String, video_url: String, video_cover: String, video_type: String, height: Int, width: Int, zs_duo_id: String)
    }
}
