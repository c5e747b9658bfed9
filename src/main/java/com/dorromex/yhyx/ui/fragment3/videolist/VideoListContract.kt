/*
 * Pairs a view that receives one page of video items with a presenter that requests a page by
 * video type and page number.
 */
package com.dorromex.yhyx.ui.fragment3.videolist

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class VideoListContract {
    interface View: BaseView {
        fun getList(mutableList: MutableList<VideoListBean>?)
    }
    abstract class Present : BasePresent<View>() {
        abstract fun getList(video_type: String, p: Int)
    }
}
