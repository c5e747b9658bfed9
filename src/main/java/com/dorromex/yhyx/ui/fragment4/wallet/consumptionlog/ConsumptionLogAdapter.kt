/*
 * Binds each ConsumptionLogBean into item_consumption_log: the logo through ImageLoader.loadHead,
 * name and create_at as text, and the amount with a sign taken from type.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.consumptionlog

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class ConsumptionLogAdapter(data: MutableList<ConsumptionLogBean>) :
        BaseQuickAdapter<ConsumptionLogBean, BaseViewHolder>(R.layout.item_consumption_log, data) {
    override fun convert(helper: BaseViewHolder?, item: ConsumptionLogBean?) {
        ImageLoader.loadHead(mContext, helper?.getView<ImageView>(R.id.iv), item?.logo)
        helper?.setText(R.id.tv_name, item?.name)
                ?.setText(R.id.tv_time, item?.create_at)

        // Type 1 shows "-¥" and type 2 shows "+¥" before the amount; any other type sets no amount
        // text.
        when (item?.type) {
            1 -> helper?.setText(R.id.tv_consume, "-¥" + item?.amount)
            2 -> helper?.setText(R.id.tv_consume, "+¥" + item?.amount)
        }
    }
}
