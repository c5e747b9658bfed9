/*
 * Binds one list row: the title with a small platform icon in front, shop name, sales count,
 * commission, price, cover image, a rank badge for the first four rows, and a coupon label. Every
 * visibility is set in both branches, so recycled rows never keep state from an earlier item.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist2

import android.graphics.BitmapFactory
import android.widget.ImageView

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.wrapContent

class HotSellList2Adapter(data: MutableList<HotSellList2Bean>) : BaseQuickAdapter<HotSellList2Bean, BaseViewHolder>(R.layout.item_hot_sell_list2, data) {

    override fun convert(helper: BaseViewHolder?, item: HotSellList2Bean?) {
        // Type 5 shows goods_name with the icon_pt_tm image; type 1 and every other value, null
        // included, show title with icon_pt_tb.
        when (item?.type) {
            1 -> {
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.title).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
            }
            5 -> {
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tm), wrapContent, wrapContent, 2)).build())
            }
            else -> {
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.title).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
            }
        }
        helper?.setText(R.id.tv_mall_name, item?.shop_title)
                ?.setText(R.id.tv_commodity_volume, "${item?.volume}人已抢")
                ?.setText(R.id.tv_commodity_make_price, "¥${item?.estimate_commission}")
                ?.setText(R.id.tv_position, "${helper?.position?.plus(1)}")
        // Both branches hide the old-price view; the final price is post_coupon_price when it is
        // present, else zk_final_price.
        if (item?.post_coupon_price.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_commodity_old_price, false)
                    ?.setText(R.id.tv_commodity_old_price, item?.zk_final_price)
                    ?.setText(R.id.tv_commodity_final_price, item?.zk_final_price)
        } else {
            helper?.setVisible(R.id.tv_commodity_old_price, false)
                    ?.setText(R.id.tv_commodity_old_price, item?.zk_final_price)
                    ?.setText(R.id.tv_commodity_final_price, item?.post_coupon_price)
        }
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.pict_url)
        // Positions 0 to 3 get badges rxph_icon4 down to rxph_icon1 and are shown; later rows hide
        // the rank view, which also clears a badge left on a recycled view.
        when (helper?.adapterPosition) {
            0 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon4)?.setVisible(R.id.tv_position, true)
            }
            1 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon3)?.setVisible(R.id.tv_position, true)
            }
            2 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon2)?.setVisible(R.id.tv_position, true)
            }
            3 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon1)?.setVisible(R.id.tv_position, true)
            }
            else -> {
                helper?.setVisible(R.id.tv_position, false)
            }
        }
        // The coupon text and its image appear together only when coupon_amount is non-empty; for
        // example, "5" shows as "5元券".
        if (item?.coupon_amount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_quan, false)
                    ?.setVisible(R.id.imageView2, false)
        } else {
            helper?.setVisible(R.id.tv_quan, true)
                    ?.setVisible(R.id.imageView2, true)
                    ?.setText(R.id.tv_quan, "${item?.coupon_amount}元券")
        }
    }
}
