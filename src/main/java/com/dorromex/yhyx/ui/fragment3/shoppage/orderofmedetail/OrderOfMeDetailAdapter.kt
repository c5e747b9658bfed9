/*
 * Binds each order line item to an item_order_submit row: the picture goes through ImageLoader,
 * then name, weight, total price and quantity are set in one chained call.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofmedetail

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.shoppage.orderofme.OrderOfMeBean
import com.dorromex.yhyx.util.ImageLoader

class OrderOfMeDetailAdapter(data: MutableList<OrderOfMeBean.DetailBean>) : BaseQuickAdapter<OrderOfMeBean.DetailBean, BaseViewHolder>(R.layout.item_order_submit, data) {
    override fun convert(helper: BaseViewHolder?, item: OrderOfMeBean.DetailBean?) {
        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv), item?.picture)
        helper?.apply {
            setText(R.id.tv_name, item?.name)
                    ?.setText(R.id.tv_g, item?.weight)
                    ?.setText(R.id.tv_price, item?.total_price)
                    ?.setText(R.id.tv_num, "×" + item?.number)
        }
    }
}
