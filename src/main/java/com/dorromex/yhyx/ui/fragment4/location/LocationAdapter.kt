/*
 * Shows each RegionListBean's name in tv_name of an item_location row, for LocationActivity's
 * list.
 */
package com.dorromex.yhyx.ui.fragment4.location

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class LocationAdapter(data:List<RegionListBean>): BaseQuickAdapter<RegionListBean,BaseViewHolder>(R.layout.item_location,data) {
    override fun convert(helper: BaseViewHolder?, item: RegionListBean?) {
        helper?.setText(R.id.tv_name,item?.name)
    }
}
