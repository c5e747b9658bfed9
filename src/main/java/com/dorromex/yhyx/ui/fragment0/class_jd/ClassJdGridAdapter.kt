/*
 * Binds each JingDongBean into a grid cell showing the title with a leading image, the cover, the
 * prices, the sold count, the commission and a coupon badge. BaseQuickAdapter calls convert for
 * each row it shows. Because rows are reused, every field and badge state is set again on every
 * bind.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.wrapContent

/**
 * 商品列表adapter
 */
class ClassJdGridAdapter(data: MutableList<JingDongBean>) : BaseQuickAdapter<JingDongBean, BaseViewHolder>(R.layout.item_commodity_grid, data) {
    override fun convert(helper: BaseViewHolder?, item: JingDongBean?) {
        // appendToFirst puts the decoded icon before the goods name. The bitmap is decoded from
        // resources again on every bind.
        helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name)
            .appendToFirst(SpecialImageUnit(
                mContext, BitmapFactory.decodeResource(
                    mContext.resources, R.drawable.icon_pt_jd), wrapContent, wrapContent, 2)).build())
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.pict_url)
        helper?.getView<TextView>(R.id.tv_original)?.apply {
            // Strike-through is added to the existing paint flags, so the others are kept. The
            // original price is shown crossed out.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        helper?.setText(R.id.tv_new, item?.post_coupon_price)
            ?.setText(R.id.tv_original, "￥${item?.price}")
            ?.setText(R.id.tv_volume, "${item?.volume}人已抢")
            ?.setText(R.id.tv_money, "￥${item?.estimate_commission}")
        // A null item or a null or empty coupon_amount both hide the badge. Both branches set
        // visibility, so a reused row never keeps the previous item's badge.
        if (item?.coupon_amount.isNullOrEmpty()){
            helper?.setVisible(R.id.textView14, false)
                ?.setVisible(R.id.imageView2, false)
                ?.setVisible(R.id.view6, false)
        }else{
            // Example: coupon_amount "5" shows as "5元券".
            helper?.setVisible(R.id.textView14, true)
                ?.setVisible(R.id.imageView2, true)
                ?.setVisible(R.id.view6, true)
                ?.setText(R.id.textView14, "${item?.coupon_amount}元券")
        }
    }
}
