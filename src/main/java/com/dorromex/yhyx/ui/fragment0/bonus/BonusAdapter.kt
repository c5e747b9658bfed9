/*
 * Binds each bonus goods item into one grid cell: the title, a cover image, sales count,
 * commission, subsidy, a two-part price and an optional coupon badge. Items of type 1 or 2 get a
 * platform icon placed before the title text, while other types show the plain name. The
 * struck-through original price is shown in every case, and the main price falls back from the
 * coupon price to the goods price.
 */
package com.dorromex.yhyx.ui.fragment0.bonus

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

class BonusAdapter(data: List<BonusBean.ListBean>) : BaseQuickAdapter<BonusBean.ListBean, BaseViewHolder>(R.layout.item_commodity_grid_bonus, data) {
    override fun convert(helper: BaseViewHolder?, item: BonusBean.ListBean?) {
        helper?.setText(R.id.tv_title, item?.goods_name)
        when (item?.type) {
            // appendToFirst puts the decoded icon in front of goods_name, so the icon sits at the
            // start of the title; type 2 does the same with a different drawable.
            1 -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(
                    SpecialImageUnit(
                            mContext,
                            BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb),
                            wrapContent,
                            wrapContent, 2
                    )
            ).build())
            2 -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(
                    SpecialImageUnit(
                            mContext,
                            BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd),
                            wrapContent,
                            wrapContent, 2
                    )
            ).build())
            else -> helper?.setText(R.id.tv_title, item?.goods_name)
        }
        // The flag is OR'd in rather than toggled, so binding a recycled view again leaves the
        // strike-through set.
        helper?.getView<TextView>(R.id.tv_commodity_price3)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv_cover), item?.goods_img)
        // Kotlin string templates print "null" for missing values; for example, sales_volume 25
        // shows as "25人已抢" and platform_commission 3.5 as "¥3.5".
        helper?.setText(R.id.tv_buyer, "${item?.sales_volume}人已抢")?.setText(R.id.tv_estimate, "¥${item?.platform_commission}")?.setText(R.id.tv_reward, "补贴${item?.subsidy_amount}")
        // isNullOrEmpty is true for both null and "", and either case makes the main price show
        // goods_price instead of coupon_price.
        if (item?.coupon_price.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_commodity_price3, true)?.setText(R.id.tv_commodity_price3, "原价¥${item?.goods_price}")?.setText(R.id.tv_commodity_price2, item?.goods_price)
        } else {
            helper?.setVisible(R.id.tv_commodity_price3, true)?.setText(R.id.tv_commodity_price3, "原价¥${item?.goods_price}")?.setText(R.id.tv_commodity_price2, item?.coupon_price)
        }
        // With no coupon quota, the badge text and its background image are hidden together;
        // otherwise both show, and a quota of 5 reads "5元券".
        if (item?.coupon_quota.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_quan, false)
            helper?.setVisible(R.id.imageView2, false)
        } else {
            helper?.setVisible(R.id.tv_quan, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setText(R.id.tv_quan, "${item?.coupon_quota}元券")
        }
    }
}
