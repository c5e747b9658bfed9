/*
 * Supplies BaseQuickAdapter with the item_demo row layout and a mutable DemoBean list that backs
 * the rows.
 */
package com.dorromex.yhyx.ui.demo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class DemoAdapter(data: MutableList<DemoBean>) :BaseQuickAdapter<DemoBean,BaseViewHolder>(R.layout.item_demo,data) {
    override fun convert(helper: BaseViewHolder?, item: DemoBean?) {

    }

}
