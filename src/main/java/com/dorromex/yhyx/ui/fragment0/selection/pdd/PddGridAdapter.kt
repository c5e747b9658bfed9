/*
 * Binds each PddBean into one cell of the goods grid: a title with a platform icon in front, the
 * cover image, prices, sales count, commission and a coupon label. Text is first set in one chain,
 * and later steps set visibility and rewrite the coupon and price text depending on which fields
 * are filled. Each visibility is set on every bind, in both branches, because rows are reused and
 * would otherwise keep a previous item's state.
 */
package com.dorromex.yhyx.ui.fragment0.selection.pdd

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import org.jetbrains.anko.wrapContent

/**
 * 商品展示
 */
class PddGridAdapter(data: MutableList<PddBean>) :BaseQuickAdapter<PddBean, BaseViewHolder>(R.layout.item_commodity_grid,data){
    override fun convert(helper: BaseViewHolder?, item: PddBean?) {
        // appendToFirst puts the decoded icon in front of the title text in a single span.
        helper?.setText(com.dorromex.base_library.R.id.tv_title,SimplifySpanBuild(item?.title)
            .appendToFirst(SpecialImageUnit(mContext,
                BitmapFactory.decodeResource(mContext.resources,R.drawable.icon_pt_pdd),
                wrapContent,
                wrapContent,2))
            .build())
        ImageLoader.loadImage(mContext,helper?.getView<ImageView>(R.id.iv_cover),item?.pict_url)
        // The strike-through flag is OR-ed into the existing paint flags, so the other flags are
        // kept.
        helper?.getView<TextView>(R.id.tv_coupon_price_original)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG } //中划线
                helper?.setText(R.id.tv_coupon_price,"￥"+item?.post_coupon_price)
                    ?.setText(R.id.tv_coupon_price_original,"￥"+item?.reserve_price)
                    ?.setText(R.id.tv_have_done,item?.volume.toString() + "人已抢")
                    ?.setText(R.id.tv_coupon_amount,item?.coupon_amount.toString() + "元券")
                    ?.setText(R.id.tv_rebate_price,"￥"+item?.estimate_commission)
        helper?.getView<TextView>(R.id.tv_coupon_price_original)?.visibility = View.VISIBLE
        helper?.getView<TextView>(R.id.tv_yuan)?.visibility = View.GONE
        helper?.getView<TextView>(R.id.tv_rmb_yuan)?.visibility = View.GONE
        helper?.getView<TextView>(R.id.tv_price_yuan)?.visibility = View.GONE
        helper?.getView<TextView>(R.id.tv_pin)?.visibility = View.GONE
        // A null or empty coupon_discount hides the coupon label together with its image and
        // spacer. Otherwise the label shows coupon_discount, replacing the coupon_amount text set
        // above.
        if (item?.coupon_discount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_coupon_amount, false)
            helper?.setVisible(R.id.imageView2, false)
            helper?.setVisible(R.id.v_blank, false)
        } else {
            helper?.setVisible(R.id.tv_coupon_amount, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setVisible(R.id.v_blank, true)
            helper?.setText(R.id.tv_coupon_amount, item?.coupon_discount + "元券")
        }
        // Both branches show min_group_price as the struck-through original price. The main price
        // is post_coupon_price when it is present, else min_group_price.
        if (item?.post_coupon_price.isNullOrEmpty()) {
            helper?.setText(R.id.tv_coupon_price_original, "￥" + item?.min_group_price)
            helper?.setText(R.id.tv_coupon_price, item?.min_group_price)
        } else {
            helper?.setText(R.id.tv_coupon_price_original, "￥" + item?.min_group_price)
            helper?.setText(R.id.tv_coupon_price, item?.post_coupon_price)
        }
    }
}
