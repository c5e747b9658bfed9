/*
 * Binds each CommodityBean to an item_commodity_list row: the title gets a leading icon picked by
 * type, and the cover, sold count, commission and coupon badge are filled in. setVisible then
 * decides which price views appear. convert runs for every bound row and rows are reused, so both
 * branches of each check set visibility and text explicitly. Type 3 shows the tv_yuan,
 * tv_rmb_yuan, tv_price_yuan and tv_pin group and hides tv_price_later. Every other type, null
 * included, does the reverse.
 */
package com.dorromex.yhyx.ui.fragment0.search.result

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
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean
import com.dorromex.yhyx.util.ImageLoader

import org.jetbrains.anko.wrapContent

class SearchResultAdapter(data: MutableList<CommodityBean>) :
    BaseQuickAdapter<CommodityBean, BaseViewHolder>(R.layout.item_commodity_list, data) {
    /**
     * A null item reaches the else branch of the type switch, and every later access uses a safe
     * call on item and helper.
     */
    override fun convert(helper: BaseViewHolder?, item: CommodityBean?) {
        // Types 1 to 5 each pick their own drawable for the title icon. For example, type 4 picks
        // icon_pt_snyg. Any other value, or a null item, falls to else, which uses the same
        // icon_pt_tb as type 1.
        when (item?.type) {
            1 -> {
                // Each branch decodes a new bitmap from resources on every bind and passes it to
                // appendToFirst together with the goods name.
                helper?.setText(
                    R.id.tv_title, SimplifySpanBuild(item.goods_name)
                        .appendToFirst(
                            SpecialImageUnit(
                                mContext,
                                BitmapFactory.decodeResource(
                                    mContext.resources,
                                    R.drawable.icon_pt_tb
                                    ), wrapContent, wrapContent,
                                2
                            )
                        )
                        .build()
                )
            }
            2 -> {
                helper?.setText(
                    R.id.tv_title, SimplifySpanBuild(item.goods_name)
                        .appendToFirst(
                            SpecialImageUnit(
                                mContext,
                                BitmapFactory.decodeResource(
                                    mContext.resources,
                                    R.drawable.icon_pt_jd
                                    ), wrapContent, wrapContent,
                                2
                            )
                        )
                        .build()
                )
            }
            // Type 3 is also the one case that setVisible handles differently at the end of
            // convert.
            3 -> {
                helper?.setText(
                    R.id.tv_title, SimplifySpanBuild(item.goods_name)
                        .appendToFirst(
                            SpecialImageUnit(
                                mContext,
                                BitmapFactory.decodeResource(
                                    mContext.resources,
                                    R.drawable.icon_pt_pdd
                                    ), wrapContent, wrapContent,
                                2
                            )
                        )
                        .build()
                )
            }
            4 -> {
                helper?.setText(
                    R.id.tv_title, SimplifySpanBuild(item.goods_name)
                        .appendToFirst(
                            SpecialImageUnit(
                                mContext,
                                BitmapFactory.decodeResource(
                                    mContext.resources,
                                    R.drawable.icon_pt_snyg
                                    ), wrapContent, wrapContent,
                                2
                            )
                        )
                        .build()
                )
            }
            5 -> {
                helper?.setText(
                    R.id.tv_title, SimplifySpanBuild(item.goods_name)
                        .appendToFirst(
                            SpecialImageUnit(
                                mContext,
                                BitmapFactory.decodeResource(
                                    mContext.resources,
                                    R.drawable.icon_pt_tm
                                    ), wrapContent, wrapContent,
                                2
                            )
                        )
                        .build()
                )
            }
            else -> {
                // Here item may be null, so goods_name is read with a safe call, unlike the
                // numbered branches, where a matched type proves item is non-null.
                helper?.setText(
                    R.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(
                            SpecialImageUnit(
                                mContext,
                                BitmapFactory.decodeResource(
                                    mContext.resources,
                                    R.drawable.icon_pt_tb
                                    ), wrapContent, wrapContent,
                                2
                            )
                        )
                        .build()
                )
            }
        }
        // Strike-through is added to the other paint flags on tv_price_later. That view is struck
        // through in every row, whether or not it is shown.
        helper?.getView<TextView>(R.id.tv_price_later)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }

        // The cover image is loaded from pict_url into iv_cover on every bind.
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_cover), item?.pict_url)
        // Nulls are written out by the string templates as the text "null". For example, volume
        // 120 gives "120人已抢", and estimate_commission "3.5" gives "¥3.5".
        helper?.setText(R.id.tv_sell, "${item?.volume}人已抢")?.setText(R.id.tv_commision, "¥${item?.estimate_commission}")

        // isNullOrEmpty is also true when item itself is null. tv_stamp and imageView2 are always
        // shown or hidden as a pair, so a reused row never keeps the badge of an earlier item.
        if (item?.coupon_amount.isNullOrEmpty()) {
            helper?.setVisible(R.id.tv_stamp,false)
            helper?.setVisible(R.id.imageView2,false)
        } else {
            helper?.setVisible(R.id.tv_stamp,true)
            helper?.setVisible(R.id.imageView2,true)
            // For example, coupon_amount "10" is shown as "10元券".
            helper?.setText(R.id.tv_stamp,"${item?.coupon_amount}元券")
        }

        // Called last, so the price views are set for this row's type whatever the earlier steps
        // did.
        setVisible(helper, item, item?.type)

    }

    /**
     * 不同数据类型显示的控件不同
     */
    fun setVisible(helper: BaseViewHolder?, item: CommodityBean?, type: Int?) {
        // Dispatches only on the type argument. convert passes item?.type, so a null item lands in
        // else.
        when (type) {
            3 -> {
                //pdd
                helper?.getView<TextView>(R.id.tv_price_later)?.visibility = View.GONE
                // These four views appear only for type 3. The else branch hides them again so
                // they don't carry over to rows of other types.
                helper?.getView<TextView>(R.id.tv_yuan)?.visibility = View.VISIBLE
                helper?.getView<TextView>(R.id.tv_rmb_yuan)?.visibility = View.VISIBLE
                helper?.getView<TextView>(R.id.tv_price_yuan)?.visibility = View.VISIBLE
                helper?.getView<TextView>(R.id.tv_pin)?.visibility = View.VISIBLE

                // tv_price always shows price. tv_price_yuan shows yh_price when present and
                // otherwise falls back to price. For example, price "29.9" with yh_price "19.9"
                // gives tv_price_yuan 19.9 and tv_price 29.9.
                if (item?.yh_price.isNullOrEmpty()) {
                    helper?.setText(
                        R.id.tv_price_yuan, item?.price
                        )
                    helper?.setText(
                        R.id.tv_price, item?.price
                        )
                } else {
                    helper?.setText(
                        R.id.tv_price_yuan, item?.yh_price
                        )
                    helper?.setText(
                        R.id.tv_price, item?.price
                        )
                }

            }
            else -> {
                //tb jd snyg tm
                helper?.getView<TextView>(R.id.tv_price_later)?.visibility = View.VISIBLE
                // These views are hidden here because a reused row may last have shown a type 3
                // item.
                helper?.getView<TextView>(R.id.tv_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_rmb_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_price_yuan)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_pin)?.visibility = View.GONE

                // Both branches show "原价¥" plus reserve_price in tv_price_later. tv_price gets
                // post_coupon_price when it is non-empty, and otherwise reserve_price. For
                // example, reserve_price "59" with post_coupon_price "49" gives "原价¥59" and 49.
                if (item?.post_coupon_price.isNullOrEmpty()) {
                    helper?.setVisible(R.id.tv_price_later, true)
                    helper?.setText(R.id.tv_price_later, "原价¥${item?.reserve_price}")
                    helper?.setText(R.id.tv_price, item?.reserve_price)
                } else {
                    helper?.setVisible(R.id.tv_price_later, true)
                    helper?.setText(R.id.tv_price_later, "原价¥${item?.reserve_price}")
                    helper?.setText(R.id.tv_price, item?.post_coupon_price)
                }
            }
        }
    }


}
