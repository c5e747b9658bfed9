/*
 * Defines a presenter that fetches page p for a search key and a view that receives the resulting
 * list.
 */
package com.dorromex.yhyx.ui.fragment2.person

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class PersonContract {
    interface View : BaseView {
        fun getList(mutableList: List<PersonBean>?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getList(key: String, p: Int)
    }
}
