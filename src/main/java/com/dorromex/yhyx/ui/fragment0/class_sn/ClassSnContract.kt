/*
 * Declares the view and presenter pair for the category screen: the presenter loads categories and
 * banners, and the view receives each list, which may be null.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

class ClassSnContract {

    interface View : BaseView {
        //分类列表
        fun getCategoryList(mutableList: MutableList<ClassSnCategoryBean>?)
        //banner列表
        fun snActivityInfo(mutableList: MutableList<ClassPddBannerBean>?)

        fun snActivityInfo1(mutableList: MutableList<ClassPddBannerBean>?)
    }

    abstract class Present : BasePresent<View>() {
        //分类列表
        abstract fun getCategoryList()

        /**
         * Returns nothing, so its result has to come back through a View callback.
         */
        abstract fun snActivityInfo(nav_type:Int)

    }
}
