/*
 * Binds each BillBean to an item_bill row. The row shows the description, the time formatted from
 * change_time, the amount, an icon chosen by pay_type and a sign chosen by change_type.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.bill

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.utilcode.TimeUtils
import java.text.SimpleDateFormat

class BillAdapter(data: MutableList<BillBean>)
    : BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.item_bill, data) {
    override fun convert(helper: BaseViewHolder?, item: BillBean?) {

        helper?.setText(com.dorromex.base_library.R.id.tv_title, item?.change_desc)
            ?.setText(R.id.tv_time, TimeUtils.millis2String( item!!.change_time * 1000, SimpleDateFormat("yyyy/MM/dd HH:mm")))
            ?.setText(R.id.tv_money, item.user_money)

        val view : ImageView? = helper?.getView(R.id.iv)

        // pay_type is compared as a string; any other value, including null, gets the third icon.
        when(item?.pay_type){
            "1" -> view?.setImageResource(R.drawable.account_icon_wechat)
            "2" -> view?.setImageResource(R.drawable.account_icon_zhi)
            else -> view?.setImageResource(R.drawable.account_icon_yue_b)
        }

        // Change types 1, 5, 6 and 8 are shown with a plus sign, all others with a minus
        when(item?.change_type){
            1 -> {
                helper?.setText(R.id.tv_symbol, "+")
            }
            5 -> {
                helper?.setText(R.id.tv_symbol, "+")
            }
            6 -> {
                helper?.setText(R.id.tv_symbol, "+")
            }
            8 -> {
                helper?.setText(R.id.tv_symbol, "+")
            }
            else -> {
                // A null change_type also lands here and shows a minus sign.
                helper?.setText(R.id.tv_symbol, "-")
            }
        }

    }
}
