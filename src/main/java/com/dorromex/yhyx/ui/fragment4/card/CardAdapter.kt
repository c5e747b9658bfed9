/*
 * Binds each CardBean to an item_card row. For each row it sets a bottom margin on the root
 * container and registers the recharge, log and quan_yi2 views as child-click targets. It then
 * loads the background and head images, fills in name and balance, and recolors text, icons and
 * button backgrounds from font_color. Collapsed cards get a negative bottom margin, so the next
 * row slides under them. Expanded cards, and the row at adapter position data.size, get no margin.
 */
package com.dorromex.yhyx.ui.fragment4.card

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ScreenUtils

class CardAdapter(data: MutableList<CardBean>) : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_card, data){
    override fun convert(helper: BaseViewHolder?, item: CardBean?) {
        val ll_container : ConstraintLayout? = helper?.getView(R.id.ll_container)
        // Every branch writes the margin again because view holders are recycled; without that, a
        // holder that last showed a collapsed card would keep its negative margin. The else branch
        // runs only when adapterPosition equals data.size, and that row gets zero margin whatever
        // its expand flag.
        if (helper!!.adapterPosition!=data.size){
            // A null item makes this comparison false, so it takes the zero-margin branch like an
            // expanded card.
            if (item?.isIs_expand==false){
                // collapsed cards overlap the card below with a negative bottom margin
                val layoutParams:RecyclerView.LayoutParams = ll_container?.layoutParams as RecyclerView.LayoutParams
                // Integer math runs left to right, so the width is multiplied before each
                // division. For a 1080 px wide screen, 1080*222/366 is 655 and 655*3/4 is 491,
                // giving a bottom margin of -491 px.
                layoutParams.setMargins(0, 0, 0, - ScreenUtils.getScreenWidth()*222/366*3/ 4)
                ll_container?.layoutParams = layoutParams
            }else{
                val layoutParams:RecyclerView.LayoutParams = ll_container?.layoutParams as RecyclerView.LayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                ll_container?.layoutParams = layoutParams
            }
        }else{
            val layoutParams:RecyclerView.LayoutParams = ll_container?.layoutParams as RecyclerView.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            ll_container?.layoutParams = layoutParams
        }
        helper.addOnClickListener(R.id.tv_recharge)?.addOnClickListener(R.id.tv_log)?.addOnClickListener(R.id.tv_quan_yi2)
        val iv_bg = helper.getView<ImageView>(R.id.background)
        val iv_head = helper.getView<ImageView>(R.id.iv_head)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_quan_yi2 = helper.getView<TextView>(R.id.tv_quan_yi2)
        val iv_quan_yi = helper.getView<ImageView>(R.id.iv_quan_yi)
        val tv_money = helper.getView<TextView>(R.id.tv_money)
        val tv_recharge = helper.getView<TextView>(R.id.tv_recharge)
        val tv_log = helper.getView<TextView>(R.id.tv_log)
        val tv_bottom = helper.getView<TextView>(R.id.tv_bottom)
        ImageLoader.loadImageNoDefault(mContext,iv_bg,item?.picture)
        ImageLoader.loadHead(mContext, iv_head, item?.logo)
        tv_name.text = item?.name
        // A null amount shows as the text null after the prefix.
        tv_money.text = "余额¥"+item?.amount
        val font_color = item?.font_color
        // Only the values 2 and 1 restyle the row. Any other value, including null, leaves the
        // colors and drawables from the layout, or from whatever item this recycled holder showed
        // before.
        when{
            font_color == 2 -> {//黑色
                tv_name.setTextColor(mContext.resources.getColor(R.color.color_5c402d))
                tv_quan_yi2.setTextColor(mContext.resources.getColor(R.color.color_5c402d))
                iv_quan_yi.setImageResource(R.drawable.vip_icon_qy_b)
                tv_money.setTextColor(mContext.resources.getColor(R.color.color_5c402d))
                tv_recharge.setTextColor(mContext.resources.getColor(R.color.color_5c402d))
                tv_log.setTextColor(mContext.resources.getColor(R.color.color_5c402d))
                tv_recharge.setBackgroundResource(R.drawable.bg_r99_5c402d_trans)
                tv_log.setBackgroundResource(R.drawable.bg_r99_5c402d_trans)
                tv_bottom.setTextColor(mContext.resources.getColor(R.color.color_5c402d))
            }
            font_color == 1 -> {//白色
                tv_name.setTextColor(mContext.resources.getColor(R.color.white))
                tv_quan_yi2.setTextColor(mContext.resources.getColor(R.color.white))
                iv_quan_yi.setImageResource(R.drawable.vip_icon_qy_w)
                tv_money.setTextColor(mContext.resources.getColor(R.color.white))
                tv_recharge.setTextColor(mContext.resources.getColor(R.color.white))
                tv_log.setTextColor(mContext.resources.getColor(R.color.white))
                tv_recharge.setBackgroundResource(R.drawable.bg_r99_white_trans)
                tv_log.setBackgroundResource(R.drawable.bg_r99_white_trans)
                tv_bottom.setTextColor(mContext.resources.getColor(R.color.white))
            }
        }
    }

}
