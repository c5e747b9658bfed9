/*
 * Defines the MVP contract for the all-comments screen. Each Present method sends one request, and
 * on success it calls the View method of the same name, handing back any position it was given.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.allcomment

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment3.videodetail.CommentBean

class AllCommentContract {

    interface View : BaseView {
        fun reviewList(commentBean: CommentBean?)

        fun reviewFabulousAdd(position: Int)

        fun reviewFabulousCancel(position: Int)

        fun reviewAdd()

        /**
         * The position is the one passed to Present.reviewComment, so the view can put the fetched
         * bean into that row.
         */
        fun reviewComment(bean: CommentBean.ListBean, position: Int)

    }

    abstract class Present : BasePresent<View>() {
        //评论列表
        abstract fun reviewList(video_id: String, review_id: String, p: Int)
        //评论点赞
        abstract fun reviewFabulousAdd(review_id: String, position: Int)
        //评论取消赞
        abstract fun reviewFabulousCancel(review_id: String, position: Int)
        //评论添加
        abstract fun reviewAdd(video_id: String, content: String, review_id: String)
        //评论详情
        abstract fun reviewComment(id: String, position: Int)
    }
}
