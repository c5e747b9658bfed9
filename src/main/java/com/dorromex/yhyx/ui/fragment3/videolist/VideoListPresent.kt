/*
 * Posts the video type and page number to the video list address and passes the answer to the
 * view. The untyped result is written back to JSON and parsed into VideoListBean items. A failure
 * calls the view's onError.
 */
package com.dorromex.yhyx.ui.fragment3.videolist

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.net.UrlUtils

class VideoListPresent : VideoListContract.Present() {
    override fun getList(video_type: String, p: Int) {
        Net.post(mContext, UrlUtils().videoList, mapOf("video_type" to video_type, "p" to p), object : Net.Callback(mContext, false) {
            override fun onSuccess(t: Any?) {
                mView?.getList(JSON.parseArray(JSON.toJSONString(t), VideoListBean::class.java))
            }

            override fun onError(apiException: Throwable?) {
                mView?.onError()
            }
        })
    }
}
