/*
 * Binds each FreeBean to a free-goods row. The title gets a platform icon chosen by type, and the
 * row also shows the cover, stock, rebate and prices. Which of the grab button or the sold-out
 * image is visible follows from is_buy and the stock. Clicks on tv_qiang are registered here and
 * handled by the fragment's child-click listener.
 */
package com.dorromex.yhyx.ui.fragment0.freetoday

import android.graphics.BitmapFactory
import android.text.Html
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

class FreeAdapter(data: MutableList<FreeBean>)
    : BaseQuickAdapter<FreeBean, BaseViewHolder>(R.layout.item_commodity_list_free, data) {

    override fun convert(helper: BaseViewHolder?, item: FreeBean?) {
        // The plain title is set first. Types 1 and 2 overwrite it with an icon-prefixed span, and
        // any other type keeps the plain text.
        helper?.setText(com.dorromex.base_library.R.id.tv_title, item?.goods_name)

        when (item?.type) {
            1 -> { //淘宝 平台
                // appendToFirst places the platform icon in front of the goods name. The icon is
                // drawn at its natural width and height.
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(mContext,
                                BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb),
                                wrapContent,
                                wrapContent,
                                2))
                        .build())
            }
            2 -> { //拼多多 平台
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(mContext,
                                BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd),
                                wrapContent,
                                wrapContent,
                                2))
                        .build())
            }

        }
        //图片
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv_cover), item?.goods_img)
        //库存
        helper?.setText(R.id.tv_stock, item?.goods_stock)
                ?.setText(R.id.tv_rebate, "¥${item?.platform_commission}")//预计返利
                ?.setText(R.id.tv_original_price, item?.goods_details)//原价
                ?.setText(R.id.tv_now_price, Html.fromHtml("券后价格<font color='#e82e2e'>¥${item?.coupon_price}</font>"))//券后价
                ?.setText(R.id.tv_exchange_price, Html.fromHtml("兑换价格<font color='#e82e2e'>¥${item?.exchange_price}</font>"))//兑换价格
                ?.addOnClickListener(R.id.tv_qiang)

        // There are three outcomes. If is_buy is 1 and the stock string is exactly "0", only the
        // sold-out image shows. If is_buy is 1 with any other stock, only the button shows.
        // Otherwise neither shows. Both views are set in every branch because rows are reused.
        if (item != null && item.is_buy == 1) {//1可选
            if (item.goods_stock == "0") {//售磬 0
                helper?.getView<TextView>(R.id.tv_qiang)?.visibility= View.GONE
                //抢光了
                helper?.getView<ImageView>(R.id.iv_qiang_guang)?.visibility= View.VISIBLE
            } else {//正常
                helper?.getView<TextView>(R.id.tv_qiang)?.visibility= View.VISIBLE
                //抢光了
                helper?.getView<ImageView>(R.id.iv_qiang_guang)?.visibility= View.GONE
            }
        } else {//默认
            helper?.getView<TextView>(R.id.tv_qiang)?.visibility= View.GONE
            //其他
            helper?.getView<ImageView>(R.id.iv_qiang_guang)?.visibility= View.GONE
        }
    }
}
