/*
 * Binds each service entry string to a row of item_service, showing the text as the title and
 * choosing an icon by exact match on the text.
 */
package com.dorromex.yhyx.ui.fragment4.service

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class ServiceAdapter(data : MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service, data){

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_title, item)
        // Only these four strings set an icon; any other text leaves iv as it was.
        when (item) {
            "一号客服" -> {
                helper?.setImageResource(R.id.iv, R.drawable.kf_icon3)
            }
            "二号客服" -> {
                helper?.setImageResource(R.id.iv, R.drawable.kf_icon2)
            }
            "三号客服" -> {
                helper?.setImageResource(R.id.iv, R.drawable.kf_icon1)
            }
            "官方群" -> {
                helper?.setImageResource(R.id.iv, R.drawable.kf_icon4)
            }
        }
    }
}
