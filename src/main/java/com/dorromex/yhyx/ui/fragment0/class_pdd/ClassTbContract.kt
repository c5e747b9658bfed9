/*
 * Pairs the presenter's requests with the view's callbacks for the Pdd category screen.
 * BasePresent ties the presenter to this View type.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ClassTbContract {
    abstract class Present : BasePresent<View>() {
        abstract fun pddActivityInfo(nav_type: Int)

        abstract fun getCategoryList()
    }

    /**
     * The view has three banner callbacks but the presenter has one request method. An
     * implementation must choose the callback by nav_type, as ClassJdPresent does with its two.
     */
    interface View : BaseView {

        fun pddActivityInfo(mutableList: MutableList<ClassPddBannerBean>?)

        fun getCategoryList(list: MutableList<PddCategoryBean>?)

        fun pddActivityInfo1(mutableList: MutableList<ClassPddBannerBean>?)

        fun pddActivityInfo2(mutableList: MutableList<ClassPddBannerBean>?)
    }
}
