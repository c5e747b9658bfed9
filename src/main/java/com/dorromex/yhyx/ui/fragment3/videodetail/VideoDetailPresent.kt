/*
 * Implements the video detail presenter: every method posts form parameters through Net.post to an
 * endpoint taken from a new UrlUtils, then relays the result to the view held in mView. Responses
 * that carry data (video info, shop video info, comment list, single comment) are turned back into
 * a JSON string and re-parsed by fastjson into bean types, and they use a Net.Callback built with
 * false. The action endpoints use true and also override onMessage to show a toast. Every failure
 * goes to mView.onError(). Because mView is reached with ?., a result that arrives while mView is
 * null is dropped silently.
 */
package com.dorromex.yhyx.ui.fragment3.videodetail

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class VideoDetailPresent : VideoDetailContract.Present() {

    override fun videoInfo(id: String) {
        Net.post(mContext, UrlUtils().videoInfo, mapOf("id" to id), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                // Net delivers t as an untyped Any?, so it is serialized and re-parsed so that
                // fastjson can map its fields onto VideoDetailBean.
                mView?.videoInfo(JSON.parseObject(JSON.toJSONString(t), VideoDetailBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })

    }
    override fun shopVideoInfo(longitude: String,latitude: String,id: String) {
        // Follows the same flow as videoInfo but also sends the caller's coordinates as strings,
        // and the result goes to shopVideoInfo rather than videoInfo.
        Net.post(mContext, UrlUtils().shopVideoInfo, mapOf("longitude" to longitude, "latitude" to latitude, "id" to id), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.shopVideoInfo(JSON.parseObject(JSON.toJSONString(t), VideoDetailBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun getList(video_id: String, p: Int) {
        // p is sent unchanged as the "p" parameter; the whole parsed CommentBean goes to the view,
        // which decides how to merge it with rows already shown.
        Net.post(mContext, UrlUtils().reviewList, mapOf("video_id" to video_id, "p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseObject(JSON.toJSONString(t), CommentBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }


    override fun fabulousAdd(video_id: String) {
        // Passes true to Net.Callback, as every action method here does, while the data queries
        // pass false.
        Net.post(mContext, UrlUtils().fabulousAdd, mapOf("video_id" to video_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.fabulousAdd()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            // The base handling runs first, then a fixed toast is shown whatever the status value,
            // so the toast text never reflects the server's message.
            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort("点赞成功")

            }
        })
    }

    override fun fabulousCancel(video_id: String) {
        Net.post(mContext, UrlUtils().fabulousCancel, mapOf("video_id" to video_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.fabulousCancel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // A fixed toast appears here too, whatever the server returned in msg.
                ToastUtils.showShort("取消点赞")
            }


        })
    }

    override fun collectionAdd(video_id: String) {
        Net.post(mContext, UrlUtils().collectionAdd, mapOf("video_id" to video_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.collectionAdd()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // A fixed success toast is shown in the same way as for likes.
                ToastUtils.showShort("收藏成功")
            }

        })
    }

    override fun collectionCancel(video_id: String) {
        Net.post(mContext, UrlUtils().collectionCancel, mapOf("video_id" to video_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.collectionCancel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // A fixed toast is shown, independent of status.
                ToastUtils.showShort("取消收藏")
            }


        })
    }

    /**
     * The parameter is named video_user_id although the contract declares video_id; the override
     * still binds by position, and the value is sent under the key video_user_id.
     */
    override fun followAdd(video_user_id: String) {
        Net.post(mContext, UrlUtils().followAdd, mapOf("video_user_id" to video_user_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.followAdd()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // Unlike the like and collection actions, follow shows the server's own msg text
                // rather than a fixed string.
                ToastUtils.showShort(msg)
            }
        })
    }

    override fun followCancel(video_user_id: String) {
        Net.post(mContext, UrlUtils().followCancel, mapOf("video_user_id" to video_user_id), object : Net.Callback(mContext, true) {

            override fun onSuccess(t: Any?) {
                mView?.followCancel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                // Same rule as followAdd: the toast shows the server's text.
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * Posts a top-level comment; the view is only told that it succeeded and receives no new
     * comment data.
     */
    override fun reviewAdd(video_id: String, content: String) {
        Net.post(mContext, UrlUtils().reviewAdd, mapOf("video_id" to video_id, "content" to content), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.reviewAdd()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort("评论成功")
            }
        })
    }

    override fun reviewAdd(video_id: String, content: String, review_id: String,position: Int) {
        // Reply variant: sends review_id to the same reviewAdd endpoint, while position is never
        // sent and is only echoed back to mView.reviewAdd together with review_id.
        Net.post(mContext, UrlUtils().reviewAdd, mapOf("video_id" to video_id, "content" to content, "review_id" to review_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.reviewAdd(review_id,position)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort("评论成功")
            }
        })
    }

    override fun reviewFabulousAdd(review_id: String,position: Int) {
        // The callback captures position and passes it back unchanged; for example, liking the
        // comment at row 3 ends in mView.reviewFabulousAdd(3).
        Net.post(mContext, UrlUtils().reviewFabulousAdd, mapOf("review_id" to review_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
                mView?.reviewFabulousAdd(position)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

            override fun onMessage(status: Int, msg: String) {
                super.onMessage(status, msg)
                ToastUtils.showShort("点赞成功")
            }
        })
    }

    override fun reviewFabulousCancel(review_id: String,position: Int) {
        // Mirrors reviewFabulousAdd, with the same echoed position and a cancel toast.
        Net.post(mContext, UrlUtils().reviewFabulousCancel, mapOf("review_id" to review_id), object : Net.Callback(mContext, true) {
            override fun onSuccess(t: Any?) {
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

    override fun reviewComment(id: String, position: Int) {
        // Fetches one comment by id with a false callback, parses it as a CommentBean.ListBean,
        // and returns it with the caller's position.
        Net.post(mContext, UrlUtils().reviewComment, mapOf("id" to id),object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.reviewComment(JSON.parseObject(JSON.toJSONString(t), CommentBean.ListBean::class.java),position)
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }

    override fun reviewCancel(id: String) {
        // Deletes by id alone; onMessage is not overridden, so no toast is added here, and the
        // view is only told that the call succeeded.
        Net.post(mContext, UrlUtils().reviewCancel, mapOf("id" to id), object : Net.Callback(mContext, true) {

            override fun onSuccess(t: Any?) {
                mView?.reviewCancel()
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }

        })
    }

}
