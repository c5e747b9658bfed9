/*
 * Defines a view callback for a possibly null CategoryBean list and the parameterless presenter
 * request that produces it.
 */
package com.dorromex.yhyx.ui.fragment0

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class Index0Contract {
    interface View : BaseView {
        fun getCategoryList(mutableList: MutableList<CategoryBean>?)
    }

    abstract class Present : BasePresent<View>(){
        abstract fun getCategoryList()
    }
}
