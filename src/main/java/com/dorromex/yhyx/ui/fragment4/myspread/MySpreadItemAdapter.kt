/*
 * Binds each promotion record to one row of item_my_spread: it loads the cover image, fills the
 * title, type and status, adds three money fields with a "￥" prefix, and shows the finish button
 * only in lists of one type.
 */
package com.dorromex.yhyx.ui.fragment4.myspread

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

/**
 * type is the same for every row, so all rows of one list share the finish button's visibility.
 */
class MySpreadItemAdapter(data: MutableList<MySpreadBean.ListBean>,var type:Int) :
    BaseQuickAdapter<MySpreadBean.ListBean, BaseViewHolder>(
        R.layout.item_my_spread,data) {


    override fun convert(helper: BaseViewHolder?, item: MySpreadBean.ListBean?) {
        ImageLoader.loadImage(mContext,helper?.getView<ImageView>(R.id.iv),item?.video_cover)
        helper?.setText(R.id.tv_title,item?.brief)
            ?.setText(R.id.tv_type,item?.type_cn)
            ?.setText(R.id.tv_status,item?.status_cn)
            ?.setText(R.id.tv_amount,"￥${item?.amount}")
            ?.setText(R.id.tv_charge,"￥${item?.charge}")
            ?.setText(R.id.tv_balance,"￥${item?.balance}")
            ?.addOnClickListener(R.id.btn_finish)
        // Type 1 shows the finish button on every row; any other value, such as 0, hides it.
        if(type==1){
            helper?.setVisible(R.id.btn_finish,true)
        }else{
            helper?.setVisible(R.id.btn_finish,false)
        }
    }
}
