/*
 * Fills each list row from one bean: the radio icon from isChecked, the picture, the name, the
 * weight and the price. When is_discount is 1, the row shows discount_price as the main price and
 * the ¥-prefixed original price struck through. Otherwise the row shows price alone and hides the
 * struck-through text.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class SelectGoodAdapter(data: MutableList<SelectGoodBean>) : BaseQuickAdapter<SelectGoodBean, BaseViewHolder>(R.layout.item_select_good, data) {
    override fun convert(helper: BaseViewHolder?, item: SelectGoodBean?) {
        if (item?.isChecked == true) {
            helper?.setImageResource(R.id.iv_check, R.drawable.radio_s)
        } else {
            helper?.setImageResource(R.id.iv_check, R.drawable.radio_n)
        }
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv_img), item?.picture)
        // Adds strike-through to the existing paint flags.
        helper?.getView<TextView>(R.id.tv_danweijia1)?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Sets default texts first; the branch below then overwrites the price fields, so the
        // final texts depend on is_discount.
        helper?.setText(R.id.tv_name, item?.name)?.setText(R.id.tv_quanshu, item?.weight)?.
                setText(R.id.tv_jiage1, item?.discount_price)?.setText(R.id.tv_danweijia1, "¥"+item?.price)
        if (item?.is_discount == 1) {
            helper?.setText(R.id.tv_jiage1, item?.discount_price)?.setText(R.id.tv_danweijia1, "¥"+item?.price)
            helper?.setVisible(R.id.tv_danweijia1, true)
        } else {
            helper?.setText(R.id.tv_jiage1, item?.price)
            helper?.setVisible(R.id.tv_danweijia1, false)
        }
    }
}
