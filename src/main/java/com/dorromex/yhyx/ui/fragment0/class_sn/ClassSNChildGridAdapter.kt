/*
 * Binds each ClassSNChildBean to one product grid cell. The title gets an inline icon in front of
 * it, the cover loads the first picture URL, and the prices, sales count, commission and coupon
 * label are filled in. BaseQuickAdapter calls convert once for each row it binds and reuses
 * recycled views, so every view state set here has to be set again for each item.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.wrapContent

class ClassSNChildGridAdapter(data: List<ClassSNChildBean>) : BaseQuickAdapter<ClassSNChildBean, BaseViewHolder>(R.layout.item_commodity_grid, data) {
    override fun convert(helper: BaseViewHolder?, item: ClassSNChildBean?) {
        // The icon bitmap is decoded from resources on every bind and added to the front of the
        // title span, so it appears before the text.
        helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.title).appendToFirst(
                SpecialImageUnit(mContext,
                        BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_snyg), wrapContent,
                        wrapContent, 2
                )
        ).build())
        // A null or empty pict_url throws here; the cover then gets the default image (which
        // also replaces the previous item's pending load) instead of crashing the row.
        try {
            ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.pict_url!![0])
        } catch (e: Exception) {
            ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), null)
        }
        // Adds strike-through to the existing paint flags.
        helper?.getView<TextView>(R.id.tv_market_price)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        //领劵后的价格
        helper?.setText(R.id.tv_price, item?.post_coupon_price)
                ?.setText(R.id.tv_market_price, "￥" + item?.reserve_price)
                //销量
                ?.setText(R.id.tv_sale_count, "" + item?.volume + "人已抢")
                ?.setText(R.id.tv_commision_price, "￥" + item?.estimate_commission)
        // isNullOrEmpty is true for a null item, a null value or an empty string. Visibility is
        // set in both branches because a recycled row would otherwise keep the previous item's
        // coupon views.
        if (item?.coupon_value.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_coupon, false)
            helper?.setVisible(R.id.imageView2, false)
            helper?.setVisible(R.id.tv_create_time, false)
        } else {
            helper?.setVisible(R.id.tv_coupon, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setVisible(R.id.tv_create_time, true)
            // A coupon_value of "5" shows as "5元券".
            helper?.setText(R.id.tv_coupon, "${item?.coupon_value}元券")
        }
    }
}
