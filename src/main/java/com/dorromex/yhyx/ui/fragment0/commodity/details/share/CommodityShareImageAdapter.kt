/*
 * Binds each BannerBean to a share-image row that shows its picture and a radio icon reflecting
 * isChecked.
 */
package com.dorromex.yhyx.ui.fragment0.commodity.details.share

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment0.selection.BannerBean
import com.dorromex.yhyx.util.ImageLoader

/**
 * 分享图片适配器
 */
class CommodityShareImageAdapter(data: MutableList<BannerBean>) :
    BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.item_commodity_share_img, data) {
    override fun convert(helper: BaseViewHolder?, item: BannerBean?) {
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.imageView), item?.imageurl)

        // A null item, or a null or false flag, draws the unchecked icon; the adapter only reads
        // isChecked and never changes it.
        if (item?.isChecked == true) {
            helper?.setImageResource(R.id.iv_check,R.drawable.radio_s)
        } else {
            helper?.setImageResource(R.id.iv_check,R.drawable.radio_n)
        }

        // Taps on the radio icon and on the image go to the adapter's item-child click listener
        // rather than to the row click.
        helper?.addOnClickListener(R.id.iv_check)?.addOnClickListener(R.id.imageView)
    }
}
