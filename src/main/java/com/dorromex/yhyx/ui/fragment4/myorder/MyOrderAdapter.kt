/*
 * Binds each order record to one item_my_order row. It loads the buyer avatar and product image,
 * fills the text fields, shows the subsidy block only when a non-zero subsidy is present, and
 * copies the order's trade id to the clipboard when the copy icon is tapped.
 */
package com.dorromex.yhyx.ui.fragment4.myorder

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader
import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class MyOrderAdapter(data: MutableList<MyOrderBean>) : BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_my_order,data){

    override fun convert(helper: BaseViewHolder?, item: MyOrderBean?) {
        ImageLoader.loadImage(mContext,helper?.getView(R.id.civ_head_icon),item?.user_avatar)
        ImageLoader.loadImage(mContext,helper?.getView(R.id.iv_good_img),item?.image_url)
        helper?.setText(R.id.tv_name,item?.user_nickname)
                ?.setText(R.id.tv_order,"订单编号："+item?.trade_id)
                ?.setText(R.id.tv_per,item?.commission)
                ?.setText(R.id.tv_title,item?.goods_name)
                ?.setText(R.id.tv_level,item?.user_desc)
                ?.setText(R.id.tv_time,item?.create_time)
                ?.setText(R.id.tv_status,item?.status_desc)
                ?.setText(R.id.tv_price,item?.total_price)
                ?.setText(R.id.tv_bu_tie,item?.subsidy_amount)
        val ll_bu_tie = helper?.getView<LinearLayout>(R.id.ll_bu_tie)
        // Hides the row when the subsidy is null or empty, or when it parses to zero. For example,
        // "0.00" gives 0.0 and is hidden, while "1.5" is shown.
        if (item?.subsidy_amount.isNullOrEmpty() ||(!item?.subsidy_amount.isNullOrEmpty() && (item?.subsidy_amount?.toDouble() == 0.0))){
            ll_bu_tie?.visibility = View.GONE
        }else{
            ll_bu_tie?.visibility = View.VISIBLE
        }

        // The listener is set again on every bind, so a recycled row always copies the trade id of
        // the order it currently displays.
        helper?.setOnClickListener(R.id.iv_fuzhi){
            ClipboardUtils.copyText(item?.trade_id)
            ToastUtils.showShort("复制成功")

        }

    }

}
