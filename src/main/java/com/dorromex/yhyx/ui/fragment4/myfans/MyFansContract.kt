/*
 * Links the fans view and presenter: Present.getList fetches page p, and View.getList receives
 * that page's list, which may be null.
 */
package com.dorromex.yhyx.ui.fragment4.myfans

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyFansContract {

    interface View : BaseView {
        fun getList(mutableList: MutableList<MyFansBean>?)

    }

    abstract class Present : BasePresent<View>() {
        abstract fun getList(p: Int)

    }

}
