/*
 * Binds each free-exchange order bean to a list row. The goods name is shown with a platform icon
 * spliced in front of it, and the order number and two prices are filled in. A copy button puts
 * the order number on the clipboard. The status given at construction applies to every row alike
 * and decides whether the withdraw button shows. That button's clicks are only registered as child
 * clicks, so the hosting fragment must set an item-child listener to act on them.
 */
package com.dorromex.yhyx.ui.fragment0.freeexchange

import android.graphics.BitmapFactory
import android.view.View

import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialImageUnit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

import org.jetbrains.anko.wrapContent

import com.dorromex.yhyx.util.utilcode.ClipboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils

class FreeExchangeAdapter(data: MutableList<FreeExchangeBean>, var status: Int) :
        BaseQuickAdapter<FreeExchangeBean, BaseViewHolder>(R.layout.item_commodity_list_free_exchange, data) {

    override fun convert(helper: BaseViewHolder?, itemBean: FreeExchangeBean?) {
        // Platform icon in front of the title: type 2 is Pinduoduo, everything else Taobao
        when (itemBean?.type) {
            1 -> {
                helper?.setText(R.id.tv_title, SimplifySpanBuild(itemBean?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
            }
            2 -> {
                helper?.setText(R.id.tv_title, SimplifySpanBuild(itemBean?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_pdd), wrapContent, wrapContent, 2)).build())
            }
            else -> {
                helper?.setText(R.id.tv_title, SimplifySpanBuild(itemBean?.goods_name).appendToFirst(SpecialImageUnit(mContext, BitmapFactory.decodeResource(mContext.resources, R.drawable.icon_pt_tb), wrapContent, wrapContent, 2)).build())
            }
        }

        // Only status 4 shows the button. Other values hide it explicitly, because a recycled
        // holder could otherwise keep the visibility of the row it showed before.
        if (status == 4) {
            helper?.setVisible(R.id.tv_tixian, true)
        } else {
            helper?.setVisible(R.id.tv_tixian, false)
        }

        // The calls chain because each setter returns the holder. A null price still renders,
        // since string concatenation turns it into the text null after the yuan sign.
        helper?.setText(R.id.tv_orderno, itemBean?.trade_id)?.setText(R.id.tv_requirement_price, "¥" + itemBean?.item_price)?.setText(R.id.tv_order_price, "¥" + "${itemBean?.alipay_total_price}")
                ?.addOnClickListener(R.id.tv_tixian)

        // The copy button handles its own click here rather than through the adapter's child-click
        // listener, so the fragment never sees it.
        helper?.setOnClickListener(R.id.tv_copy, View.OnClickListener {
            ClipboardUtils.copyText(itemBean?.trade_id)
            ToastUtils.showShort("复制成功")
        })
    }

}
