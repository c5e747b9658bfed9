/*
 * Binds each NeighbourhoodBean to an item_neighbourhood row: a cover image scaled to half the
 * screen width, plus shop name, formatted play count and distance.
 */
package com.dorromex.yhyx.ui.fragment3.neighbourhood

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ScreenUtils
import com.dorromex.yhyx.util.utilcode.SizeUtils
import com.dorromex.yhyx.util.utilcode.StringUtils

class NeighbourhoodAdapter(data: List<NeighbourhoodBean>) : BaseQuickAdapter<NeighbourhoodBean, BaseViewHolder>(R.layout.item_neighbourhood, data) {
    override fun convert(helper: BaseViewHolder?, item: NeighbourhoodBean?) {
        // Target width is half the screen minus 2dp; a missing width or height is passed as 0.
        ImageLoader.loadImageLiu(mContext, helper?.getView(R.id.iv_photo), item?.video_cover, item?.width  ?: 0, item?.height ?: 0, ScreenUtils.getScreenWidth()/2-SizeUtils.dp2px(2f))
        // Registering tv_name as a child click lets the owner's item-child listener handle name
        // taps.
        helper?.setText(R.id.tv_name,item?.shop_name)?.setText(R.id.tv_like_num, StringUtils.formatBigNum(item?.play_num))?.setText(R.id.tv_distance, item?.distance)?.addOnClickListener(R.id.tv_name)


    }
}
