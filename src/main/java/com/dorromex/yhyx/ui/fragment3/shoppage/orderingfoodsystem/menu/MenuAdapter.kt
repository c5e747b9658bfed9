/*
 * Binds each goods record to an item_menu row. It shows a category header only where the category
 * changes, the current price with a struck-through original price when discounted, the commission
 * and coupon blocks when set, and quantity controls. Taps on minus and plus are registered as
 * child clicks for the host to handle. With isCart set, rows whose quantity is zero are hidden
 * entirely, so only ordered goods show.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

/*
 * 菜单列表适配器
 */
class MenuAdapter(data: MutableList<MenuBean.GoodsListBean>, var isCart: Boolean = false) :
    BaseQuickAdapter<MenuBean.GoodsListBean, BaseViewHolder>(R.layout.item_menu, data) {

    /**
     * The header is shown at position 0 and wherever class_name differs from the previous item's.
     * For example, classes A, A, B put headers at positions 0 and 2. Both branches set visibility
     * explicitly because recycled holders keep whatever state they last had.
     */
    override fun convert(helper: BaseViewHolder?, item: MenuBean.GoodsListBean?) {
        var tvClass = helper?.getView<TextView>(R.id.tv_class)
        if (helper?.position == 0) {
            tvClass?.visibility = View.VISIBLE
            tvClass?.text = item?.class_name
        } else {
            if (data[helper?.position!! - 1].class_name == item?.class_name) {
                tvClass?.visibility = View.GONE
                tvClass?.text = item?.class_name
            } else {
                tvClass?.visibility = View.VISIBLE
                tvClass?.text = item?.class_name
            }
        }

        helper?.apply {
            setText(R.id.tv_name, item?.name)
                .setText(R.id.tv_describe, item?.describe)
                .setText(R.id.tv_month_sales, item?.weight)
                .setText(R.id.tv_commission, "￥" + item?.commission)
                .setText(R.id.tv_num, item?.num.toString())
                .setText(R.id.tv_coupon, item?.coupon + "元")
                .addOnClickListener(R.id.iv_minus)
                .addOnClickListener(R.id.iv_plus)
        }

        val tvOldPrice = helper?.getView<TextView>(R.id.tv_old_price) //原价
        val tvNewPrice = helper?.getView<TextView>(R.id.tv_new_price) //当前价

        ImageLoader.loadImage(mContext, helper?.getView<ImageView>(R.id.iv_img), item?.picture)
        // Adds strike-through to the existing paint flags.
        tvOldPrice?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }//删除线

        // When is_discount is 1, the original price shows with a ￥ prefix and discount_price
        // becomes the current price. Otherwise only price is shown, and the old-price view is
        // hidden.
        if (item?.is_discount == 1) {
            tvOldPrice?.visibility = View.VISIBLE
            tvOldPrice?.text = "￥" + item.price
            tvNewPrice?.text = item.discount_price
        } else {
            tvOldPrice?.visibility = View.GONE
            tvNewPrice?.text = item?.price
        }

        val ll_count = helper?.getView<LinearLayout>(R.id.ll_count)
        if (item?.is_commission == 1) {
            ll_count?.visibility = View.VISIBLE
        } else {
            ll_count?.visibility = View.GONE
        }

        val coupon = helper?.getView<TextView>(R.id.tv_coupon) //优惠券
        // The coupon view is hidden for null, empty or "0" values. A value such as "5" shows as
        // "5元".
        if (item?.coupon.isNullOrEmpty() || item?.coupon == "0") {
            coupon?.visibility = View.GONE
        } else {
            coupon?.visibility = View.VISIBLE
        }

        //如果数量为没有，则把 《减号》 和数量不显示
        if (item?.num == 0) {
            helper?.setVisible(R.id.iv_minus, false)
                ?.setVisible(R.id.tv_num, false)
            if (isCart && helper != null) {
                helper.getView<ViewGroup>(R.id.ll_container)?.visibility = View.GONE
            }
        } else {
            helper?.setVisible(R.id.iv_minus, true)
                ?.setVisible(R.id.tv_num, true)
            if (isCart && helper != null) {
                helper.getView<ViewGroup>(R.id.ll_container)?.visibility = View.VISIBLE
            }
        }
    }


}
