/*
 * Binds product recommendations to the commodity list rows. The title gets a platform badge,
 * chosen by the item's type, in front of the goods name. Price, sales and shop fields are then
 * filled in. The coupon and reward views are shown or hidden depending on whether those fields
 * hold text. The constructor's type value only limits how many rows getItemCount reports.
 */
package com.dorromex.yhyx.ui.fragment0.selection

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.wrapContent

/**
 * type is a mutable property, but nothing here redraws the list when it changes. Only the next
 * count query sees the new limit.
 */
class ProductRecommendListAdapter(data: MutableList<CommodityBean>, var type: Int = 0) : BaseQuickAdapter<CommodityBean, BaseViewHolder>(R.layout.item_commodity_list, data) {

    override fun getItemCount(): Int {
        // A type of 0 uses the base count. Any other type reports the base count, capped at two rows.
        return if (type == 0) super.getItemCount() else minOf(super.getItemCount(), 2)
    }

    override fun convert(helper: BaseViewHolder?, item: CommodityBean?) {

        // Values 1 to 5 each pick their own badge drawable. Any other value, including a null item
        // type, falls through to the same badge as 1.
        when (item?.type) {
            // The badge bitmap is decoded from resources on every bind. It is placed before the
            // name at wrap-content size.
            1 -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
            2 -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_jd), wrapContent, wrapContent, 2)).build())
            3 -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd), wrapContent, wrapContent, 2)).build())
            4 -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_snyg), wrapContent, wrapContent, 2)).build())
            5 -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tm), wrapContent, wrapContent, 2)).build())
            else -> helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
        }

        // Strikes through the original price, keeping the other paint flags.
        helper?.getView<TextView>(R.id.tv_overprice)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // The cover image comes from pict_url.
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.pict_url)
        // The chained setters all run only when helper is non-null. For example, a volume of 120
        // shows as "120人已抢", and a price of 39.9 shows as "原价￥39.9".
        helper?.setText(R.id.tv_product_miaosha_manyidu, item?.volume.toString() + "人已抢")
                ?.setText(R.id.tv_producty_price, "¥" + item?.estimate_commission)
                ?.setText(R.id.tv_producty_name, item?.shop_title)
                ?.setText(R.id.tv_overprice, "原价￥" + item?.price)
                ?.setText(R.id.tv_newprice, item?.post_coupon_price.toString())
                ?.setText(R.id.tv_producty_name, item?.shop_title)
        // Rows are recycled, so both branches must set visibility explicitly. Otherwise a hidden
        // coupon label could linger on a row that has a coupon. A coupon_amount of "5" shows as
        // "5元券".
        if (item?.coupon_amount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_quanhoujia, false)
            helper?.setVisible(R.id.imageView2, false)
        } else {
            helper?.setVisible(R.id.tv_quanhoujia, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setText(R.id.tv_quanhoujia, item?.coupon_amount.toString() + "元券")
        }
        // Reuses the same recycling rule for the reward block: estimate_commission, also shown as
        // the price above, decides whether the block is visible.
        if (item?.estimate_commission.isNullOrEmpty()) {
            helper?.getView<LinearLayout>(R.id.layout_jiangli)?.visibility = View.GONE
        } else {
            helper?.getView<LinearLayout>(R.id.layout_jiangli)?.visibility = View.VISIBLE
        }

    }
}
