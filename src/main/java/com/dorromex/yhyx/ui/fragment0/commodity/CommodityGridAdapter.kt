/*
 * Binds each commodity into a grid cell of item_commodity_grid. convert builds the title with a
 * platform badge chosen by item.type, then fills the cover, sales, commission and coupon fields,
 * and finally calls setVisible to pick the prices. Rows are recycled, so convert and setVisible
 * set each view they touch on every bind, including hiding the coupon views when there is no
 * coupon. setVisible takes the type as its own argument, but convert always passes item.type.
 */
package com.dorromex.yhyx.ui.fragment0.commodity

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.base_library.R as BaseLibraryR
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import org.jetbrains.anko.wrapContent

class CommodityGridAdapter(data: MutableList<CommodityBean>) : BaseQuickAdapter<CommodityBean, BaseViewHolder>(R.layout.item_commodity_grid, data) {
    override fun convert(helper: BaseViewHolder?, item: CommodityBean?) {
        // Types 1 to 5 each pick a different badge drawable. Any other value, including a null
        // item or type, falls to else, which uses the same badge as type 1.
        when (item?.type) {
            1 -> {
                // appendToFirst places the badge bitmap ahead of the goods name in one spanned
                // text, sized by wrapContent in both directions. The bitmap is decoded from
                // resources again on each bind.
                helper?.setText(BaseLibraryR.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(
                                mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb),
                                wrapContent, wrapContent, 2
                        ))
                        .build())
            }
            2 -> {
                helper?.setText(BaseLibraryR.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(
                                mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_jd),
                                wrapContent, wrapContent, 2
                        ))
                        .build())
            }
            3 -> {
                helper?.setText(BaseLibraryR.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(
                                mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd),
                                wrapContent, wrapContent, 2
                        ))
                        .build())
            }
            4 -> {
                helper?.setText(BaseLibraryR.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(
                                mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_snyg),
                                wrapContent, wrapContent, 2
                        ))
                        .build())
            }
            5 -> {
                helper?.setText(BaseLibraryR.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(
                                mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tm),
                                wrapContent, wrapContent, 2
                        ))
                        .build())
            }
            else -> {
                helper?.setText(BaseLibraryR.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(
                                mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb),
                                wrapContent, wrapContent, 2
                        ))
                        .build())
            }
        }
        // Strikethrough is added to the existing paint flags. Rows are recycled, so it is set
        // again on each bind.
        helper?.getView<TextView>(R.id.tv_original_price)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

        // The cover image is loaded from pict_url by the app's ImageLoader into iv_cover.
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv_cover), item?.pict_url)
        // tv_discounted_price is filled from estimate_commission, not from a price field. Kotlin
        // string templates print a null value as the text null, so a null volume shows as
        // "null人已抢".
        helper?.setText(R.id.tv_sales_volume, "${item?.volume}人已抢")?.setText(R.id.tv_discounted_price, "¥${item?.estimate_commission}")

        // isNullOrEmpty treats both null and "" as having no coupon. In that case the coupon text
        // and imageView2 are hidden, and the validity text is cleared so a recycled row does not
        // keep an older period.
        if (item?.coupon_amount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_coupon, false)
            helper?.setVisible(R.id.imageView2, false)
            helper?.setText(R.id.tv_validity_period, "")
        } else {
            helper?.setVisible(R.id.tv_coupon, true)
            helper?.setVisible(R.id.imageView2, true)
            // For example, coupon_amount "10" shows "10元券", and the validity shows the start and
            // end times joined by a hyphen.
            helper?.setText(R.id.tv_coupon, "${item?.coupon_amount}元券")
                    ?.setText(R.id.tv_validity_period, "${item?.real_coupon_start_time}-${item?.real_coupon_end_time}")

        }
        setVisible(helper, item, item?.type)
    }

    /**
     * Both branches show tv_original_price and hide tv_yuan, tv_rmb_yuan, tv_price_yuan and
     * tv_pin. The branches differ only in which fields feed the original and current price. Type 3
     * reads the min_* fields, and every other type, including null, reads reserve_price and
     * post_coupon_price.
     */
    fun setVisible(helper: BaseViewHolder?, item: CommodityBean?, type: Int?) {
        //type (1-淘宝,2-京东,3-拼多多,4-苏宁易购,5-天猫商城)
        if (type == 3) {
            helper?.getView<TextView>(R.id.tv_original_price)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_yuan)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_rmb_yuan)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_price_yuan)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_pin)?.visibility = View.GONE
            // If min_group_price is null or empty, the current price falls back to
            // min_normal_price. For example, min_group_price "9.9" with min_normal_price "19.9"
            // gives "原价¥19.9" with a price of 9.9.
            if (item?.min_group_price.isNullOrEmpty()) {
                helper?.setVisible(R.id.tv_original_price, true)?.setText(R.id.tv_original_price, "原价¥${item?.min_normal_price}")
                        ?.setText(R.id.tv_price, item?.min_normal_price)
            } else {
                helper?.setVisible(R.id.tv_original_price, true)?.setText(R.id.tv_original_price, "原价¥${item?.min_normal_price}")
                        ?.setText(R.id.tv_price, item?.min_group_price)
            }
        } else {
            helper?.getView<TextView>(R.id.tv_original_price)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_yuan)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_rmb_yuan)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_price_yuan)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_pin)?.visibility = View.GONE
            // If post_coupon_price is null or empty, the current price equals reserve_price, so
            // both views show the same amount. Otherwise the post-coupon amount is shown under the
            // struck-through reserve price.
            if (item?.post_coupon_price.isNullOrEmpty()) {
                helper?.setVisible(R.id.tv_original_price, true)?.setText(R.id.tv_original_price, "原价¥${item?.reserve_price}")
                        ?.setText(R.id.tv_price, item?.reserve_price)
            } else {
                helper?.setVisible(R.id.tv_original_price, true)?.setText(R.id.tv_original_price, "原价¥${item?.reserve_price}")
                        ?.setText(R.id.tv_price, item?.post_coupon_price)
            }
        }
    }

}
