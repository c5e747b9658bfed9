/*
 * Binds each ClassPddBannerBean to an item_class_tb_top row, putting its title in tv_name and
 * loading its image into iv through ImageLoader.
 */
package com.dorromex.yhyx.ui.fragment0.class_tb

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean
import com.dorromex.yhyx.util.ImageLoader

class ClassTbTopAdapter(data: List<ClassPddBannerBean>) : BaseQuickAdapter<ClassPddBannerBean, BaseViewHolder>(
    R.layout.item_class_tb_top, data
) {
    override fun convert(helper: BaseViewHolder?, item: ClassPddBannerBean?) {
        helper?.setText(R.id.tv_name, item?.title)
        ImageLoader.loadImage(mContext, helper?.getView(R.id.iv), item?.image)
    }

}
