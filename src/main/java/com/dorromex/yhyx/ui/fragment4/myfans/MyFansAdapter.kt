/*
 * Binds each fan row by loading the avatar into iv_icon through ImageLoader.loadHead and putting
 * the nickname in tv_name; a null item passes nulls through.
 */
package com.dorromex.yhyx.ui.fragment4.myfans

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.util.ImageLoader

class MyFansAdapter(data: MutableList<MyFansBean>) : BaseQuickAdapter<MyFansBean, BaseViewHolder>(R.layout.item_my_fans, data) {
    override fun convert(helper: BaseViewHolder?, item: MyFansBean?) {
        ImageLoader.loadHead(mContext, helper?.getView(R.id.iv_icon), item?.avatar)
        helper?.setText(R.id.tv_name, item?.nickname)
    }
}
