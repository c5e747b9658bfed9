/*
 * Renders each ordered item of one order as a picture and a name inside the horizontal list that
 * OrderOfMeAdapter builds per row; getItemCount only passes through to the base adapter.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofme

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class OrderOfMeItemAdapter(data: MutableList<OrderOfMeBean.DetailBean>) :
        BaseQuickAdapter<OrderOfMeBean.DetailBean, BaseViewHolder>(R.layout.item_order_of_me_item, data) {

    override fun convert(helper: BaseViewHolder?, item: OrderOfMeBean.DetailBean?) {
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_img), item?.picture)
        helper?.setText(R.id.tv_name, item?.name)
    }


    override fun getItemCount(): Int {
        return super.getItemCount()
    }

}
