/*
 * Backs a RecyclerView with Index0Bean items, each row inflated from the shared item_demo layout
 * by BaseQuickAdapter.
 */
package com.dorromex.yhyx.ui.fragment0

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class Index0Adapter(data: MutableList<Index0Bean>) :
    BaseQuickAdapter<Index0Bean, BaseViewHolder>(R.layout.item_demo, data) {
    override fun convert(helper: BaseViewHolder?, item: Index0Bean?) {

    }

}
