/*
 * Binds each collected-goods item to a list row. The title gets a leading platform icon chosen by
 * the item's type. The original price is struck through, and the picture is loaded through
 * ImageLoader. A checkbox image is shown or hidden and given a drawable from the item's two flags.
 * Clicks on the checkbox go to the adapter's child-click listener instead of being handled here.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectiongoods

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

class MyCollectionGoodsAdapter(data: MutableList<MyCollectionGoodsBean>)
    :BaseQuickAdapter<MyCollectionGoodsBean, BaseViewHolder>(R.layout.item_my_collection_goods,data){
    /**
     * Safe calls let a null item still bind: it takes the else branch with a null title, and its
     * checkbox ends up hidden with the unchecked image.
     */
    override fun convert(helper: BaseViewHolder?, item: MyCollectionGoodsBean?) {
        // Prefix the title with the icon of the goods' source platform
        when(item?.type){
            1->{
                helper?.setText(R.id.tv_title,SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
            }
            2->{
                helper?.setText(R.id.tv_title,SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_jd), wrapContent, wrapContent, 2)).build())

            }
            3->{
                helper?.setText(R.id.tv_title,SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd), wrapContent, wrapContent, 2)).build())

            }
            4->{
                helper?.setText(R.id.tv_title,SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_snyg), wrapContent, wrapContent, 2)).build())

            }
            5->{
                helper?.setText(R.id.tv_title,SimplifySpanBuild(item?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tm), wrapContent, wrapContent, 2)).build())

            }
            else->{
                // Any type outside 1 to 5, null included, shows the plain name without an icon;
                // for example, type 6 lands here.
                helper?.setText(R.id.tv_title,item?.goods_name)
            }

        }
        // Adds strike-through to the existing paint flags.
        helper?.getView<TextView>(R.id.tv_price_yuan)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        ImageLoader.loadImage(mContext,helper?.getView<ImageView>(R.id.iv_img),item?.pict_url)


        // Makes the checkbox a child-click target, so whatever OnItemChildClickListener is set on
        // this adapter must toggle the selection.
        helper?.addOnClickListener(R.id.iv_check)
        var iv_check = helper?.getView<ImageView>(R.id.iv_check)
        // Visibility and image are both set on every bind because rows are recycled; otherwise a
        // reused row would keep the previous item's state.
        if (item?.isCheckedShow == true){
            iv_check?.visibility = View.VISIBLE
        }else{
            iv_check?.visibility = View.GONE
        }
        if (item?.isChecked == true){
            iv_check?.setImageResource(R.drawable.radio_s)
        }else{
            iv_check?.setImageResource(R.drawable.radio_n)
        }
    }

}
