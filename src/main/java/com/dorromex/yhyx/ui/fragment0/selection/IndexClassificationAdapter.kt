/*
 * Shows each hot classification entry as a row, with the entry's image in the cover view and its
 * name as the title.
 */
package com.dorromex.yhyx.ui.fragment0.selection

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class IndexClassificationAdapter(data: List<IndexClassificationBean.HotBean>) : BaseQuickAdapter<IndexClassificationBean.HotBean, BaseViewHolder>(R.layout.item_index_classification, data) {

    override fun convert(helper: BaseViewHolder?, item: IndexClassificationBean.HotBean?) {
        // Holder and item may both be null, so the safe calls pass null to the loader and skip
        // setText rather than throwing.
        ImageLoader.loadImage(mContext,helper?.getView(R.id.iv_cover),item?.image)
        helper?.setText(R.id.tv_title,item?.name)
    }

}
