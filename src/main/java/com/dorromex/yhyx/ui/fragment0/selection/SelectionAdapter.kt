/*
 * Adapter over SelectionBean items using the item_demo layout. Its convert binds no fields, so
 * each row stays as inflated.
 */
package com.dorromex.yhyx.ui.fragment0.selection

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

class SelectionAdapter(data: MutableList<SelectionBean>) : BaseQuickAdapter<SelectionBean, BaseViewHolder>(R.layout.item_demo, data) {

    override fun convert(helper: BaseViewHolder?,item: SelectionBean?) {
    }
}
