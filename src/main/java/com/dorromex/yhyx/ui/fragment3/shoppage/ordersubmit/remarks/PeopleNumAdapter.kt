/*
 * Draws each PeopleNumBean as one grid cell, labelled with its content and given a rounded
 * background chosen by its isChecked flag.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.remarks

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class PeopleNumAdapter(data: MutableList<PeopleNumBean>) : BaseQuickAdapter<PeopleNumBean, BaseViewHolder>(R.layout.item_people_num, data)  {

    override fun convert(helper: BaseViewHolder?, item: PeopleNumBean?) {
        helper?.setText(R.id.tv_value,item?.content)

        val tv = helper?.getView<TextView>(R.id.tv_value)
        // A null item falls to the else branch, so every bound cell gets its background reset and
        // a recycled view never keeps an old highlight.
        if(item?.isChecked ==true){
            tv?.setBackgroundResource(R.drawable.bg_r99_colormain_trans)
        }else{
            tv?.setBackgroundResource(R.drawable.bg_r99_colorline_trans)
        }
    }
}
