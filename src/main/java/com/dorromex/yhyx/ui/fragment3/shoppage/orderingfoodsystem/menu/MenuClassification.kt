/*
 * An adapter over MenuBean items using the item_menu layout, whose convert sets nothing on the row
 * views.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R

/*
 * 菜单分类
 */
class MenuClassification(data: MutableList<MenuBean>) :
    BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_menu, data) {
    override fun convert(helper: BaseViewHolder?, item: MenuBean?) {

    }
}
