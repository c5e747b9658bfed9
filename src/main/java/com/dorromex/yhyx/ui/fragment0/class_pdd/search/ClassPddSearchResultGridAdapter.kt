/*
 * Binds each search result bean to one cell of the item_commodity_grid layout. The cell shows the
 * title with the icon_pt_pdd bitmap in front of it, the cover image, prices, sales and commission.
 * The coupon views appear only when coupon_discount has text.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd.search

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.widget.TextView

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.wrapContent

class ClassPddSearchResultGridAdapter(data:MutableList<ClassPddSearchResultBean> ) : BaseQuickAdapter<ClassPddSearchResultBean, BaseViewHolder>(R.layout.item_commodity_grid,data) {
    override fun convert(helper: BaseViewHolder?, item: ClassPddSearchResultBean?) {
        // The badge is prepended at wrap-content width and height, so the title text always
        // follows the image; the trailing 2 is passed straight to SpecialImageUnit.
        helper?.setText(R.id.tv_title,
                SimplifySpanBuild(item?.title)
                        .appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd), wrapContent, wrapContent, 2))
                        .build())
        // Any exception from image loading is swallowed, so a bad URL or a missing view leaves the
        // cover blank while the rest of the cell still binds.
        try {
            ImageLoader.loadImage(mContext, helper?.getView(R.id.iv_cover), item?.goods_image_url)
        } catch (e: Exception) {

        }
        // The strike-through flag is OR-ed into the existing flags, so other paint flags stay, and
        // repeating it on a recycled view changes nothing.
        helper?.getView<TextView>(R.id.tv_origin_price)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        helper?.setText(R.id.tv_preferential_price, item?.post_coupon_price)
                ?.setText(R.id.tv_origin_price, "￥${item?.min_group_price}")
                ?.setText(R.id.tv_sell, "${item?.sales_tip}人已抢")
                ?.setText(R.id.tv_commission, "￥${item?.estimate_commission}")
        // A null item also counts as empty here. Both branches set visibility explicitly because
        // holders are recycled: views hidden for one item must be shown again for the next one.
        if (item?.coupon_discount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_coupon, false)
            helper?.setVisible(R.id.imageView2, false)
            helper?.setVisible(R.id.tv_coupon1, false)
        } else {
            helper?.setVisible(R.id.tv_coupon, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setVisible(R.id.tv_coupon1, true)
            helper?.setText(R.id.tv_coupon, "${item?.coupon_discount}元券")
        }
    }


}
