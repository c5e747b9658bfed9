/*
 * Implements the all-comments presenter by posting parameter maps through Net.post to endpoints
 * taken from UrlUtils. Success callbacks pass results to the attached view; the list and detail
 * calls first turn the raw result into typed beans with fastjson. Every error ends in
 * mView.onError. Because mView is used with safe calls, responses that arrive while no view is
 * attached are dropped. The add, like and unlike calls also show a fixed toast from onMessage.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail.allcomment

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.videodetail.CommentBean
import com.dorromex.yhyx.util.utilcode.ToastUtils

class AllCommentPresent : AllCommentContract.Present() {

    override fun reviewList(video_id: String, review_id: String, p: Int) {
        // p is the page number and is sent unchanged alongside video_id and review_id.
        Net.post(mContext, UrlUtils().commentList, mapOf("video_id" to video_id, "review_id" to review_id, "p" to p),
                object : Net.Callback(mContext, false) {
                    override fun onSuccess(t: Any?) {
                        // The result is serialised back to JSON and parsed again, which turns
                        // whatever object Net hands over into a CommentBean.
                        mView?.reviewList(JSON.parseObject(JSON.toJSONString(t), CommentBean::class.java))
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }
                })
    }

    override fun reviewAdd(video_id: String, content: String, review_id: String) {
        Net.post(mContext, UrlUtils().reviewAdd, mapOf("video_id" to video_id, "content" to content, "review_id" to review_id),
                object : Net.Callback(mContext, true) {
                    override fun onSuccess(t: Any?) {
                        mView?.reviewAdd()
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }

                    // The base handling runs first, and then the fixed "评论成功" text is shown; the
                    // status and msg values are not checked here.
                    override fun onMessage(status: Int, msg: String) {
                        super.onMessage(status, msg)
                        ToastUtils.showShort("评论成功")
                    }
                })

    }

    override fun reviewFabulousAdd(review_id: String, position: Int) {
        Net.post(mContext, UrlUtils().reviewFabulousAdd, mapOf("review_id" to review_id),
                object : Net.Callback(mContext, true) {
                    override fun onSuccess(t: Any?) {
                        // The position is echoed so the view updates only the row that was liked.
                        mView?.reviewFabulousAdd(position)
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }

                    // As with reviewAdd, the fixed "点赞成功" toast follows the base handling
                    // regardless of status.
                    override fun onMessage(status: Int, msg: String) {
                        super.onMessage(status, msg)
                        ToastUtils.showShort("点赞成功")
                    }
                })
    }

    override fun reviewFabulousCancel(review_id: String, position: Int) {
        Net.post(mContext, UrlUtils().reviewFabulousCancel, mapOf("review_id" to review_id),
                object : Net.Callback(mContext, true) {
                    override fun onSuccess(t: Any?) {
                        // The position comes back unchanged from the caller, so the view can clear
                        // the like on the same row.
                        mView?.reviewFabulousCancel(position)
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }

                    override fun onMessage(status: Int, msg: String) {
                        super.onMessage(status, msg)
                        ToastUtils.showShort("取消点赞")
                    }
                })
    }

    /**
     * The detail endpoint takes the comment's identifier under the key "id", not "review_id".
     */
    override fun reviewComment(id: String, position: Int) {
        Net.post(mContext, UrlUtils().reviewComment, mapOf("id" to id),
                object : Net.Callback(mContext, false) {
                    override fun onSuccess(t: Any?) {
                        // The detail result is parsed as a single CommentBean.ListBean, not a
                        // whole CommentBean, and is returned with the caller's position.
                        mView?.reviewComment(JSON.parseObject(JSON.toJSONString(t), CommentBean.ListBean::class.java), position)
                    }

                    override fun onError(apiException: Throwable?) {
                        mView?.onError()
                    }
                })
    }

}
