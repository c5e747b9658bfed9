/*
 * Binds each shop video entry to a cell, loading its cover into image_view and writing its play
 * count into play_num.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.StringUtils

class ShopPageAdapter(data: MutableList<ShopPageItemBean.ListBean>) :
    BaseQuickAdapter<ShopPageItemBean.ListBean, BaseViewHolder>(R.layout.item_shop_page, data) {
    override fun convert(helper: BaseViewHolder?, item: ShopPageItemBean.ListBean?) {
        ImageLoader.loadImage(
            mContext,
            helper?.getView<ImageView>(R.id.image_view),
            item?.video_cover
        )
        // The count passes through StringUtils.formatBigNum before display, and a null item passes
        // null into it.
        helper?.setText(R.id.play_num, StringUtils.formatBigNum(item?.play_num))
    }
}
