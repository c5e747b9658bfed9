/*
 * Feeds a mutable list of MoreClassificationBean to BaseQuickAdapter, which inflates
 * item_more_classification for each row.
 */
package com.dorromex.yhyx.ui.fragment0.more

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class MoreClassificationAdapter(data: MutableList<MoreClassificationBean>): BaseQuickAdapter<MoreClassificationBean, BaseViewHolder>(R.layout.item_more_classification,data){
    override fun convert(helper: BaseViewHolder?, item: MoreClassificationBean?) {

    }
}
