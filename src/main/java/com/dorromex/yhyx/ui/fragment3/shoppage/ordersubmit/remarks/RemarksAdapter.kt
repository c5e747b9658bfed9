/*
 * Draws each RemarksBean as a rounded chip showing its content, switching between two background
 * drawables on isChecked. RemarksActivity never sets that flag, so chips show the unchecked
 * background.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.remarks

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class RemarksAdapter(data: MutableList<RemarksBean>) : BaseQuickAdapter<RemarksBean, BaseViewHolder>(R.layout.item_remarks, data)   {
    override fun convert(helper: BaseViewHolder?, item: RemarksBean?) {
        helper?.setText(R.id.tv_value,item?.content)

        val tv = helper?.getView<TextView>(R.id.tv_value)
        if(item?.isChecked ==true){
            tv?.setBackgroundResource(R.drawable.bg_r99_colormain_trans)
        }else{
            tv?.setBackgroundResource(R.drawable.bg_r99_colorline_trans)
        }
    }
}
