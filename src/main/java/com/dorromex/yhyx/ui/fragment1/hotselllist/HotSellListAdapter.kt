/*
 * Binds HotSellListBean items into item_hot_sell_list rows for a BaseQuickAdapter list. Each row
 * shows a title with a leading image, the shop name, a sales line, a commission and a price. It
 * also shows a cover image, a rank badge for the first four rows and a coupon label when a
 * discount exists.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist

import android.graphics.BitmapFactory
import android.widget.ImageView
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import org.jetbrains.anko.wrapContent

class HotSellListAdapter(data: List<HotSellListBean>) :
    BaseQuickAdapter<HotSellListBean, BaseViewHolder>(R.layout.item_hot_sell_list, data) {
    /**
     * Both parameters are nullable, so each call goes through ?. and a null helper turns the whole
     * binding into a no-op.
     */
    override fun convert(helper: BaseViewHolder?, item: HotSellListBean?) {

        // appendToFirst places the decoded bitmap before the title text, and the bitmap is decoded
        // again on every bind. tv_position shows position plus one, so the first row reads "1".
        helper?.setText(
            R.id.tv_title, SimplifySpanBuild(item?.title)
                .appendToFirst(
                    SpecialImageUnit(
                        mContext, BitmapFactory.decodeResource(
                            mContext.resources,
                            R.drawable.icon_pt_pdd
                        )
                        , wrapContent, wrapContent
                        , 2
                    )
                ).build()
        )?.setText(R.id.tv_mall_name, item?.mall_name)
            ?.setText(R.id.tv_sale, "${item?.sales_tip}人已抢")
            ?.setText(R.id.tv_earn, "¥${item?.estimate_commission}")
            ?.setText(R.id.tv_position, (helper.position + 1).toString())

        // tv_price0 is hidden in both branches. tv_price2 shows post_coupon_price when it is
        // non-empty and falls back to min_group_price otherwise. For example, a null or empty
        // post_coupon_price shows min_group_price.
        if (item?.post_coupon_price.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_price0, false)
            helper?.setText(R.id.tv_price0,item?.min_group_price)
            helper?.setText(R.id.tv_price2,item?.min_group_price)
        } else {
            helper?.setVisible(R.id.tv_price0, false)
            helper?.setText(R.id.tv_price0,item?.min_group_price)
            helper?.setText(R.id.tv_price2,item?.post_coupon_price)
        }

        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.goods_image_url)

        // Rows 0 to 3 get badges rxph_icon4 down to rxph_icon1, and every later row hides
        // tv_position. Each branch sets visibility because recycled row views would otherwise keep
        // the badge of an earlier row.
        when (helper?.adapterPosition) {
            0 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon4)
                helper?.setVisible(R.id.tv_position, true)
            }
            1 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon3)
                helper?.setVisible(R.id.tv_position, true)
            }
            2 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon2)
                helper?.setVisible(R.id.tv_position, true)
            }
            3 -> {
                helper?.setBackgroundRes(R.id.tv_position, R.drawable.rxph_icon1)
                helper?.setVisible(R.id.tv_position, true)
            }
            else -> {
                helper?.setVisible(R.id.tv_position, false)
            }
        }


        // An empty or null coupon_discount hides both the label and imageView2. Otherwise both are
        // shown and the text is the discount followed by "元券", so "5" becomes "5元券".
        if (item?.coupon_discount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_coupon, false)
            helper?.setVisible(R.id.imageView2, false)
        } else {
            helper?.setVisible(R.id.tv_coupon, true)
            helper?.setVisible(R.id.imageView2, true)
            val couponDiscount = item?.coupon_discount
            helper?.setText(
                R.id.tv_coupon,
                couponDiscount + "元券"
            )
        }

    }

}
