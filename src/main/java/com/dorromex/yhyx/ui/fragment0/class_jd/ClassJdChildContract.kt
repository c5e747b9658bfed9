/*
 * Declares the view callbacks and presenter requests for a paged JD goods list, where the
 * presenter fetches a category page or a keyword search and hands the parsed list, which may be
 * null, to the view.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean

class ClassJdChildContract {

    interface View: BaseView{

        fun getList(mutableList: MutableList<JingDongBean>?)
        fun getJdAppSearch(mutableList: MutableList<JingDongBean>?)

    }

    abstract class Present: BasePresent<ClassJdChildContract.View>(){

        abstract fun getList(category_id: String, p: Int)
        abstract fun getJdAppSearch(keyword: String, sort: Int, p: Int)

    }

}
