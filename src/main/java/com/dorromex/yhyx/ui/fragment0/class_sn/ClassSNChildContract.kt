/*
 * Couples a presenter offering three paged fetches with a view that receives lists of
 * ClassSNChildBean. The fetches are by category, by ad url and by keyword search.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ClassSNChildContract {
    abstract class Present : BasePresent<View>() {
        abstract fun getList(category_id: String, p: Int)
        abstract fun getListAd(url: String, p: Int)
        abstract fun snGoodsSearch(keyword: String, sort_type: Int, p: Int)
    }

    interface View : BaseView {
        /**
         * The list may be null; implementations treat null the same as empty.
         */
        fun getList(mutableList: MutableList<ClassSNChildBean>?)
    }
}
