/*
 * Fills each grid cell of the user page with a video's cover image in iv and its play count,
 * formatted by StringUtils.formatBigNum, in tv_view_num.
 */
package com.dorromex.yhyx.ui.fragment3.userpage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.StringUtils

class UserPageAdapter(data: MutableList<UserPageItemBean.ListBean>) : BaseQuickAdapter<UserPageItemBean.ListBean, BaseViewHolder>(R.layout.item_shop_page, data) {
    override fun convert(helper: BaseViewHolder?, item: UserPageItemBean.ListBean?) {
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv), item?.video_cover)
        helper?.setText(R.id.tv_view_num, StringUtils.formatBigNum(item?.play_num))
    }
}
