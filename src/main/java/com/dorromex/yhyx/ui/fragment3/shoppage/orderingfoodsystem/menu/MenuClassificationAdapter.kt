/*
 * Binds category names into the left-hand list and reflects each bean's checked state. A checked
 * row gets a white background and fake-bold title, and others get color_f7f7f7 and normal weight.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

/*
 * 菜单分类适配器
 */
class MenuClassificationAdapter(data: MutableList<MenuClassificationBean>) :
    BaseQuickAdapter<MenuClassificationBean, BaseViewHolder>(R.layout.item_menu_classification, data) {
    override fun convert(helper: BaseViewHolder?, item: MenuClassificationBean?) {

        helper?.setText(R.id.tv_name, item?.name)

        var ll_bg = helper?.getView<LinearLayout>(R.id.ll_bg)
        var tv_title = helper?.getView<TextView>(R.id.tv_name)

        // Selection is only read here. The caller flips the flags on the data and then refreshes
        // the adapter.
        if (item?.isChecked == true) {
            ll_bg?.setBackgroundColor(mContext.resources.getColor(R.color.white))
            tv_title?.paint?.isFakeBoldText = true
        } else {
            ll_bg?.setBackgroundColor(mContext.resources.getColor(R.color.color_f7f7f7))
            tv_title?.paint?.isFakeBoldText = false
        }
    }
}
