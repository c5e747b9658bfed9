/*
 * Binds each cart item to a row that shows its name, weight, quantity, price and picture, plus a
 * coupon label with the suffix 元. The minus and plus buttons are registered as child clicks, which
 * DialogOrderCart handles.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordercart

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu.MenuBean
import com.dorromex.yhyx.util.ImageLoader

class OrderCartAdapter(data: MutableList<MenuBean.GoodsListBean>) : BaseQuickAdapter<MenuBean.GoodsListBean, BaseViewHolder>(R.layout.item_order_cart, data) {

    override fun convert(helper: BaseViewHolder?, item: MenuBean.GoodsListBean?) {
        helper?.setText(R.id.title,item?.name)
                ?.setText(R.id.spec,item?.weight)
                ?.setText(R.id.tv_num,  "${item?.num}")
                ?.setText(R.id.tv_discount, "${item?.coupon}元")
                ?.addOnClickListener(R.id.iv_minus)
                ?.addOnClickListener(R.id.iv_plus)

        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv), item?.picture)

        val tvPrice: TextView? = helper?.getView(R.id.tv_price)
        // Only an is_discount value of 1 shows discount_price, and any other value, including
        // null, shows price.
        if (item?.is_discount == 1) {
            tvPrice?.text=item.discount_price
        } else {
            tvPrice?.text=item?.price
        }
        val tvDiscount: TextView? = helper?.getView(R.id.tv_discount)
        // The label is hidden only when coupon is null, empty or exactly "0", so "0.0" would still
        // show.
        if (item?.coupon.isNullOrEmpty()||item?.coupon.equals("0")) {
            tvDiscount?.visibility = View.GONE
        } else {
            tvDiscount?.visibility = View.VISIBLE
        }

        // At quantity 0 only the plus button stays visible.
        if (item?.num == 0) {
            helper?.setVisible(R.id.iv_minus,false)?.setVisible(R.id.tv_num,false)
        } else {
            helper?.setVisible(R.id.iv_minus,true)?.setVisible(R.id.tv_num,true)
        }
    }

}
