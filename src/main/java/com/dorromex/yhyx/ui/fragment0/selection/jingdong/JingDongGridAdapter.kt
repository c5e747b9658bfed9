/*
 * Binds each JingDongBean into a grid cell: a title with a leading icon image, a cover picture,
 * the coupon price, a struck-through original price, the sales count and estimate_commission. The
 * coupon badge views appear only when coupon_amount has text.
 */
package com.dorromex.yhyx.ui.fragment0.selection.jingdong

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

class JingDongGridAdapter(data: MutableList<JingDongBean>): BaseQuickAdapter<JingDongBean, BaseViewHolder>(R.layout.item_commodity_grid, data) {
    override fun convert(helper: BaseViewHolder?, item: JingDongBean?) {
        // The icon bitmap is decoded from resources on every bind and placed before goods_name at
        // its own size.
        helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_jd),
            wrapContent, wrapContent, 2)).build())
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv_cover), item?.pict_url)
        // Adds strike-through to the existing paint flags.
        helper?.getView<TextView>(R.id.tv_price2)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // The setText calls chain because each one returns the holder. price and
        // estimate_commission get a ￥ prefix, so a price of 59.9 shows as ￥59.9.
        helper?.setText(R.id.tv_price, item?.post_coupon_price)
            ?.setText(R.id.tv_price2, "￥${item?.price}")
            ?.setText(R.id.tv_sales, "${item?.volume}人已抢")
            ?.setText(R.id.bt_fx, "￥${item?.estimate_commission}")
        // Cells are reused, so both branches set the visibility of all three coupon views
        // explicitly. A coupon_amount of 5 shows 5元券, and a null or empty one hides the views.
        if(item?.coupon_amount.isNullOrEmpty()){
            helper?.setVisible(R.id.bt_qb, false)
            helper?.setVisible(R.id.imageView2, false)
            helper?.setVisible(R.id.tv_earn, false)
        }else{
            helper?.setVisible(R.id.bt_qb, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setVisible(R.id.tv_earn, true)
            helper?.setText(R.id.bt_qb, "${item?.coupon_amount}元券")
        }
    }
}
