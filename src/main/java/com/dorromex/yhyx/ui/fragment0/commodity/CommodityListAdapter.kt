/*
 * Binds one CommodityBean to each row of item_commodity_list: the title, cover, sales count,
 * commission, coupon badge and price block. convert sets the fields shared by all items, then
 * calls setVisible, which picks the price fields by item type. The adapter reuses rows, so every
 * view whose state depends on the item gets a value on both sides of each check, rather than only
 * when it should change. Type 3 prices come from min_group_price and min_normal_price; every other
 * type, null included, uses post_coupon_price and reserve_price.
 */
package com.dorromex.yhyx.ui.fragment0.commodity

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
 * BaseQuickAdapter calls convert once per bound row; mContext is the adapter's context, used here
 * for resources and image loading.
 */
class CommodityListAdapter(data: MutableList<CommodityBean>) : BaseQuickAdapter<CommodityBean, BaseViewHolder>(R.layout.item_commodity_list, data) {
    override fun convert(helper: BaseViewHolder?, item: CommodityBean?) {
        // Null when the item or its type is null, in which case the title keeps the plain name.
        val type = item?.type
        // tv_title is first set to the plain goods name; type 1 to 5 then replace it with the
        // icon-prefixed title.
        helper?.setText(R.id.tv_title, item?.goods_name)
        if (type != null) {
            // Platform icon in front of the title
            when (type) {
                1 -> {
                    // Each branch differs only in the drawable, which is decoded from resources
                    // and placed ahead of the goods name; the built span replaces the plain text
                    // set above. Types outside 1 to 5 have no branch and keep the plain name.
                    helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
                }
                2 -> {
                    helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_jd), wrapContent, wrapContent, 2)).build())
                }
                3 -> {
                    helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd), wrapContent, wrapContent, 2)).build())
                }
                4 -> {
                    helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_snyg), wrapContent, wrapContent, 2)).build())
                }
                5 -> {
                    helper?.setText(R.id.tv_title, SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tm), wrapContent, wrapContent, 2)).build())
                }
            }
        }
        // Strike-through is OR-ed into the existing paint flags of tv_original_price.
        helper?.getView<TextView>(R.id.tv_original_price)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.pict_url)
        // setText returns the holder, so the two calls chain. The string template renders a null
        // volume or commission as the text null.
        helper?.setText(R.id.tv_sales, "${item?.volume}人已抢")?.setText(R.id.tv_commission, "¥${item?.estimate_commission}")
        // isNullOrEmpty is also true when item itself is null. tv_coupon and imageView2 are shown
        // or hidden together; for coupon_amount "10" the badge reads 10元券.
        if (item?.coupon_amount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_coupon, false)
            helper?.setVisible(R.id.imageView2, false)
        } else {
            helper?.setVisible(R.id.tv_coupon, true)
            helper?.setVisible(R.id.imageView2, true)
            helper?.setText(R.id.tv_coupon, "${item?.coupon_amount}元券")
        }
        setVisible(helper, item, item?.type)
    }
    /*
        设置价格状态
     */
    fun setVisible(helper: BaseViewHolder?, item: CommodityBean?, type: Int?) {
        // Both branches hide tv_yuan, tv_rmb_yuan, tv_price_yuan and tv_pin and show
        // tv_original_price; they differ only in which fields feed the two price texts. A null
        // type goes to the else branch.
        when (type) {
            3 -> {
                helper?.getView<TextView>(R.id.tv_original_price)?.visibility = View.VISIBLE
                helper?.getView<TextView>(R.id.tv_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_rmb_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_price_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_pin)?.visibility = View.GONE
                // With no group price, tv_price repeats min_normal_price. Example:
                // min_normal_price "29.9" and min_group_price "19.9" give a struck-through 原价¥29.9
                // and a price of 19.9.
                if (item?.min_group_price.isNullOrEmpty()) {
                    helper?.setVisible(R.id.tv_original_price, true)
                    helper?.setText(R.id.tv_original_price, "原价¥${item?.min_normal_price}")
                    helper?.setText(R.id.tv_price, item?.min_normal_price)
                } else {
                    helper?.setVisible(R.id.tv_original_price, true)
                    helper?.setText(R.id.tv_original_price, "原价¥${item?.min_normal_price}")
                    helper?.setText(R.id.tv_price, item?.min_group_price)
                }
            }
            else -> {
                helper?.getView<TextView>(R.id.tv_original_price)?.visibility = View.VISIBLE
                helper?.getView<TextView>(R.id.tv_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_rmb_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_price_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_pin)?.visibility = View.GONE
                // Same rule, with reserve_price as the original and post_coupon_price as the
                // price, falling back to reserve_price when post_coupon_price is null or empty.
                if (item?.post_coupon_price.isNullOrEmpty()) {
                    helper?.setVisible(R.id.tv_original_price, true)
                    helper?.setText(R.id.tv_original_price, "原价¥${item?.reserve_price}")
                    helper?.setText(R.id.tv_price, item?.reserve_price)
                } else {
                    helper?.setVisible(R.id.tv_original_price, true)
                    helper?.setText(R.id.tv_original_price, "原价¥${item?.reserve_price}")
                    helper?.setText(R.id.tv_price, item?.post_coupon_price)
                }
            }
        }
    }
}
