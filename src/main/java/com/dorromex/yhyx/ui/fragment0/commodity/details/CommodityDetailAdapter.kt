/*
 * Shows each detail picture at full screen width, with the height scaled so the view keeps the
 * picture's own height-to-width ratio.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ScreenUtils

class CommodityDetailAdapter(data: MutableList<TBDetailBean.DetailPicsBean>) : BaseQuickAdapter<TBDetailBean.DetailPicsBean, BaseViewHolder>(R.layout.item_commodity_detail, data) {
    override fun convert(helper: BaseViewHolder?, item: TBDetailBean.DetailPicsBean?) {
        val imageView = helper?.getView<ImageView>(R.id.iv)
        val layoutParams = imageView?.layoutParams
        layoutParams?.width = ScreenUtils.getScreenWidth()
        // Height/width ratio; 1.0 when the height or width is unknown
        val scale = item?.width?.toDoubleOrNull()?.takeIf { it > 0 }?.let { w -> item?.height?.toDoubleOrNull()?.div(w) } ?: 1.0
        // toInt truncates any fractional pixel.
        layoutParams?.height = (ScreenUtils.getScreenWidth() * scale).toInt()
        // Assigning the params back makes the view pick up the changed size.
        imageView?.layoutParams = layoutParams
        ImageLoader.loadImage(mContext, imageView, item?.img)
    }

}
