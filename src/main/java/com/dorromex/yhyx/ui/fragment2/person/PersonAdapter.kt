/*
 * Binds each PersonBean to the item_person row by loading its avatar through ImageLoader.loadHead
 * and setting its nickname.
 */
package com.dorromex.yhyx.ui.fragment2.person

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class PersonAdapter(data: List<PersonBean>) : BaseQuickAdapter<PersonBean, BaseViewHolder>(R.layout.item_person,
    data) {
    /**
     * The helper and item may be null, and any null value is passed straight on.
     */
    override fun convert(helper: BaseViewHolder?, item: PersonBean?) {
        ImageLoader.loadHead(mContext, helper?.getView<ImageView>(R.id.civ_item_person), item?.avatar)
        helper?.setText(R.id.tv_item_person_name, item?.nickname)
    }
}
