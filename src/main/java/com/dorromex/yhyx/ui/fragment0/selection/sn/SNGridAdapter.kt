/*
 * Binds each SNBean to a grid cell: a title with an icon ahead of it, a cover image, prices, sales
 * count, commission and an optional coupon label. Every visibility is set in both branches because
 * cells are reused.
 */
package com.dorromex.yhyx.ui.fragment0.selection.sn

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

class SNGridAdapter(data: MutableList<SNBean>) :
        BaseQuickAdapter<SNBean, BaseViewHolder>(R.layout.item_commodity_grid, data) {
    override fun convert(helper: BaseViewHolder?, item: SNBean?) {
        // The icon is decoded from resources on every bind and inserted before the title text.
        helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.title)
                .appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_snyg), wrapContent, wrapContent, 2))
                .build())
        try {
            // A null or empty pict_url throws here, and the cover then gets the default image,
            // which also replaces the previous item's pending load.
            ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.pict_url!![0])
        } catch (e: Exception) {
            ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), null)
        }

        // Adds strike-through to the existing paint flags.
        helper?.getView<TextView>(R.id.tv_old_price)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // The new price is shown as given, while the old price and the commission get a ￥ prefix
        // and volume gets a sales suffix.
        helper?.setText(R.id.tv_new_price, item?.post_coupon_price)
                ?.setText(R.id.tv_old_price, "￥${item?.reserve_price}")
                ?.setText(R.id.tv_sell_num, "${item?.volume}人已抢")
                ?.setText(R.id.tv_profit, "￥${item?.estimate_commission}")
        // A null or empty coupon_discount hides the label and both companion views. Otherwise they
        // are shown again, since a recycled cell may still have them hidden, and the label reads
        // the amount plus 元券.
        if (item?.coupon_discount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_quan, false)
            helper?.setVisible(R.id.imageView2, false)
            helper?.setVisible(R.id.tv_quan_after, false)
        } else {
            helper?.setVisible(R.id.tv_quan, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setVisible(R.id.tv_quan_after, true)
            helper?.setText(R.id.tv_quan, item?.coupon_discount + "元券")
        }
    }
}
