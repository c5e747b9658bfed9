/*
 * Binds one TaobaoBean into an item_commodity_grid cell. The title gets a leading platform icon
 * chosen by type. The cell also shows the cover image, the coupon price, the struck-through
 * original price, the sales count and the commission. The coupon label and its two images are
 * shown only when coupon_amount has text.
 */
package com.dorromex.yhyx.ui.fragment0.selection.taobao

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

class TaoBaoGridAdapter(data : MutableList<TaobaoBean>) : BaseQuickAdapter<TaobaoBean, BaseViewHolder>(R.layout.item_commodity_grid, data) {

    override fun convert(helper: BaseViewHolder?, item: TaobaoBean?) {


        // Type 5 gets icon_pt_tm. Type 1 and every other value, including a null item, get
        // icon_pt_tb.
        when(item?.type){
            1 ->{
                // appendToFirst puts the decoded icon before the goods name. The title view id
                // comes from base_library's R, not this module's.
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2))
                        .build())
            }
            5 ->{
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tm), wrapContent, wrapContent, 2))
                        .build())

            }
            else ->{
                helper?.setText(com.dorromex.base_library.R.id.tv_title, SimplifySpanBuild(item?.goods_name)
                        .appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2))
                        .build())
            }
        }

        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv_cover), item?.pict_url)
        // ORing the strike-through flag is idempotent, so a recycled cell keeps the line and does
        // not change it.
        helper?.getView<TextView>(R.id.tv_private_xml)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }


        // BaseViewHolder.setText returns the holder, which lets these calls chain. The whole chain
        // is skipped when helper is null. Null fields are printed as "null" inside the string
        // templates.
        helper?.setText(R.id.tv_price, item?.post_coupon_price)
                ?.setText(R.id.tv_private_xml, "￥${item?.reserve_price}")
                ?.setText(R.id.tv_communityPople,"${item?.volume}人已抢")

               ?.setText(R.id.tv_communityfirst, "${item?.coupon_amount}元券")

                ?.setText(R.id.tv_commission_yj, "￥${item?.estimate_commission}")


        // A null or empty coupon_amount hides the coupon label and both images. Otherwise they are
        // shown and the label is rewritten; for example, "5" becomes "5元券".
        if(item?.coupon_amount.isNullOrEmpty()){
            helper?.setVisible(R.id.tv_communityfirst,false)
            helper?.setVisible(R.id.imageView2,false)
            helper?.setVisible(R.id.iv_commission_mouth,false)
        }else{
            helper?.setVisible(R.id.tv_communityfirst,true)
            helper?.setVisible(R.id.imageView2,true)
            helper?.setVisible(R.id.iv_commission_mouth,true)
            helper?.setText(R.id.tv_communityfirst,item?.coupon_amount+"元券")
        }

    }

}
