/*
 * Pairs the video detail screen's view callbacks with the presenter requests that feed them; in
 * the presenter shown, each Present method posts a request and, on success, calls the View method
 * of the same name.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class VideoDetailContract {
    interface View : BaseView {
        fun videoInfo(videoDetailBean: VideoDetailBean?)

        fun shopVideoInfo(videoDetailBean: VideoDetailBean?)

        fun getList(commentBean: CommentBean?)

        fun fabulousAdd()

        fun fabulousCancel()

        fun collectionAdd()

        fun collectionCancel()

        fun followAdd()

        fun followCancel()

        fun reviewAdd()

        fun reviewCancel()

        /**
         * Overload for a reply to an existing comment: it carries back the review_id and list
         * position that the request was made with.
         */
        fun reviewAdd(review_id: String,position:Int)
        fun reviewComment(bean:CommentBean.ListBean,position:Int)
        fun reviewFabulousAdd(position: Int)

        fun reviewFabulousCancel(position: Int)


    }

    /**
     * Bound to View through BasePresent; the position arguments are never sent to the server and
     * are only handed back to the view.
     */
    abstract class Present : BasePresent<View>() {

        abstract fun videoInfo(id: String)

        abstract fun shopVideoInfo(longitude: String,latitude: String,id: String)

        abstract fun getList(video_id: String, p: Int)

        abstract fun fabulousAdd(video_id: String)

        abstract fun fabulousCancel(video_id: String)

        abstract fun collectionAdd(video_id: String)

        abstract fun collectionCancel(video_id: String)

        abstract fun followAdd(video_id: String)

        abstract fun followCancel(video_id: String)

        abstract fun reviewAdd(video_id: String, content: String)

        abstract fun reviewCancel(id: String)

        abstract fun reviewAdd(video_id: String, content: String,review_id:String,position: Int)

        abstract fun reviewFabulousAdd(review_id: String,position: Int)

        abstract fun reviewFabulousCancel(review_id: String,position: Int)

        abstract fun reviewComment(id: String,position: Int)
    }
}
