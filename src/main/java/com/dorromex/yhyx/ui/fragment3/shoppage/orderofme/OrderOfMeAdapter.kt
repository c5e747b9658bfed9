/*
 * Binds one order row per OrderOfMeBean: shop logo and name, price, item total, order number, pay
 * time, commission, a status label and a horizontal strip of ordered items built by a nested
 * OrderOfMeItemAdapter. A copy area puts the order number on the clipboard.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofme

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class OrderOfMeAdapter(data: MutableList<OrderOfMeBean>) :
        BaseQuickAdapter<OrderOfMeBean, BaseViewHolder>(R.layout.item_order_of_me, data) {

    override fun convert(helper: BaseViewHolder?, item: OrderOfMeBean?) {

        // Sums the quantity of every detail line; details with numbers 2 and 3 give a total of 5,
        // and a null item or detail list gives 0.
        var number = 0
        item?.detail?.forEach { number += it.number }
        ImageLoader.loadHead(mContext, helper?.getView<ImageView>(R.id.iv_img), item?.shop_logo)
        helper?.setText(R.id.tv_shop_name, item?.shop_name)
                ?.setText(R.id.tv_money, item?.price)
                ?.setText(R.id.tv_num, "共$number" + "件")
                ?.setText(R.id.tv_order_number, item?.order_no)
                ?.setText(R.id.tv_time, item?.pay_time)
                ?.setText(R.id.tv_sy, "¥" + item?.commission)


        var rv = helper?.getView<RecyclerView>(R.id.rv)
        if (rv != null) {
            var ms = LinearLayoutManager(
                    mContext)
            ms.orientation = RecyclerView.HORIZONTAL
            rv.layoutManager = ms
        }
        // A missing detail list becomes an empty one, so the nested adapter is still created and
        // bound, replacing whatever a recycled row showed.
        val list = (item?.detail ?: ArrayList()) as MutableList<OrderOfMeBean.DetailBean>
        val adapter = OrderOfMeItemAdapter(list)
        adapter.bindToRecyclerView(rv)

        // Only status 0, 1 and 2 set a label; any other value sets no text.
        when (item?.status) {
            0 -> helper?.setText(R.id.tv_status, "进行中")
            1 -> helper?.setText(R.id.tv_status, "已完成")
            2 -> helper?.setText(R.id.tv_status, "已取消")
        }

        val llSy = helper?.getView<LinearLayout>(R.id.ll_sy)
        if (item?.is_commission == 1) {
            llSy?.visibility = View.VISIBLE
        } else {
            llSy?.visibility = View.GONE
        }

        helper?.setOnClickListener(R.id.ll_copy) {
            ClipboardUtils.copyText(item?.order_no)
            ToastUtils.showShort("复制成功")
        }

    }

}
