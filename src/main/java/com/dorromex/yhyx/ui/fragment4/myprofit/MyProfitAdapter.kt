/*
 * Renders each profit row into the item_my_profit layout: change_type selects a platform icon and
 * label, then the order count and two money strings are written into their text views.
 */
package com.dorromex.yhyx.ui.fragment4.myprofit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class MyProfitAdapter(data: MutableList<MyProfitBean.RowsBean>) : BaseQuickAdapter<MyProfitBean.RowsBean, BaseViewHolder>(R.layout.item_my_profit, data){
    override fun convert(helper: BaseViewHolder?, item: MyProfitBean.RowsBean?) {
        // Only change_type 1 to 5 are mapped; any other value, or a null item, clears the
        // icon and the label.
        when(item?.change_type){
            1 -> helper?.setImageResource(R.id.iv_icon, R.drawable.icon_pt_tb)?.setText(R.id.tv_platform, "淘宝")
            2 -> helper?.setImageResource(R.id.iv_icon, R.drawable.icon_pt_jd)?.setText(R.id.tv_platform, "京东")
            3 -> helper?.setImageResource(R.id.iv_icon, R.drawable.icon_pt_pdd)?.setText(R.id.tv_platform, "拼多多")
            4 -> helper?.setImageResource(R.id.iv_icon, R.drawable.icon_pt_snyg)?.setText(R.id.tv_platform, "苏宁易购")
            5 -> helper?.setImageResource(R.id.iv_icon, R.drawable.icon_pt_md)?.setText(R.id.tv_platform, "门店收入")
            else -> helper?.setImageResource(R.id.iv_icon, 0)?.setText(R.id.tv_platform, "")
        }

        // The order count is joined onto a prefix string, so a null estimate_order_num shows as
        // the text null; tv_summary takes user_money and tv_user_money takes estimate_user_money.
        helper?.setText(R.id.tv_order_num, "预估有效订单数："+item?.estimate_order_num)?.setText(R.id.tv_summary, item?.user_money)?.setText(R.id.tv_user_money, item?.estimate_user_money)
    }
}
