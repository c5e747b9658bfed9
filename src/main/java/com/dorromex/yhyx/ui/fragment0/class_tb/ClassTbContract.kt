/*
 * Pairs the view callbacks with the presenter requests for the category screen. The presenter asks
 * for categories and banners, and the view receives the parsed lists, with banners split by nav
 * type.
 */
package com.dorromex.yhyx.ui.fragment0.class_tb

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

class ClassTbContract {
    interface View :BaseView {
        fun getCategoryList(mutableList: MutableList<TbCategoryBean>?)

        fun tbActivityInfo(mutableList: MutableList<ClassPddBannerBean>?)
        fun tbActivityInfo2(mutableList: MutableList<ClassPddBannerBean>?)

    }

    abstract class Present :BasePresent<View>(){
        abstract fun getCategoryList()

        abstract fun tbActivityInfo(adzone_id: Int, nav_type: Int)
    }
}
