/*
 * Declares the contract for the JD category screen: the presenter loads the category list and
 * activity info for a nav_type, and the view receives category beans and two lists of
 * ClassPddBannerBean.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.CategoryBean
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddBannerBean

class ClassJdContract {

    interface View: BaseView{

        fun getCategoryList(mutableList: MutableList<CategoryBean>?)
        fun jdActivityInfo(mutableList: MutableList<ClassPddBannerBean>?)
        /**
         * This is a second callback with the same list type as jdActivityInfo, while the presenter
         * declares only the one jdActivityInfo request.
         */
        fun jdActivityInfo1(mutableList: MutableList<ClassPddBannerBean>?)

    }

    abstract class Present: BasePresent<ClassJdContract.View>(){

        abstract fun getCategoryList()
        abstract fun jdActivityInfo(nav_type: Int)

    }

}
