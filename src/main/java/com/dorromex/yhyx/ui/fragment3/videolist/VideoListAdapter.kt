/*
 * Fills each grid cell from a video item: the cover image, the avatar image in the view with id
 * time, and the formatted play count. The time view is registered as a child click target, which
 * the fragment handles.
 */
package com.dorromex.yhyx.ui.fragment3.videolist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ScreenUtils
import com.dorromex.yhyx.util.utilcode.SizeUtils
import com.dorromex.yhyx.util.utilcode.StringUtils

class VideoListAdapter(data: MutableList<VideoListBean>):BaseQuickAdapter<VideoListBean,BaseViewHolder>(R.layout.item_video_list,data) {
    override fun convert(helper: BaseViewHolder?, item: VideoListBean?) {
        // The cover is loaded for a target width of half the screen minus 2dp, one column of the
        // fragment's two-column grid. A missing width or height is passed as 0.
        ImageLoader.loadImageLiu(mContext, helper?.getView(R.id.iv),item?.video_cover,item?.width?:0,item?.height?:0,ScreenUtils.getScreenWidth() / 2 - SizeUtils.dp2px(2f))
        ImageLoader.loadImage(mContext, helper?.getView(R.id.time),item?.avatar)
        helper?.setText(R.id.sign, StringUtils.formatBigNum(item?.play_num))?.addOnClickListener(R.id.time)
    }
}
