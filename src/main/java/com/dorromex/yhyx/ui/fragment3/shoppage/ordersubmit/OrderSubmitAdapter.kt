/*
 * Binds each cart item of the order summary to a row showing its picture, name, weight, unit price
 * and count.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean
import com.dorromex.yhyx.util.ImageLoader

class OrderSubmitAdapter(data: MutableList<MenuBean.GoodsListBean>) : BaseQuickAdapter<MenuBean.GoodsListBean
        , BaseViewHolder>(R.layout.item_order_submit, data) {
    override fun convert(helper: BaseViewHolder?, item: MenuBean.GoodsListBean?) {
        //更新视图
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv), item?.picture)
        helper?.setText(R.id.tv, item?.name)
                ?.setText(R.id.tv_spec, item?.weight)
                ?.setText(R.id.tv_money, item?.run {
                    if (is_discount == 1) {
                        discount_price?.toDouble()?.toString()
                    } else {
                        price?.toDouble()?.toString()
                    }
                } ?: "")
                ?.setText(R.id.tv_num, "×${item?.num}")
    }
}
