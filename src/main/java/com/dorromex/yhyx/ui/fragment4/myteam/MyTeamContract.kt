/*
 * Links view and presenter: the presenter's getList(type, key, page) replies through one of two
 * view overloads, a bean list or a MyTeamAllBean.
 */
package com.dorromex.yhyx.ui.fragment4.myteam

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyTeamContract  {

    interface View : BaseView {
        fun getList(mutableList: List<MyTeamBean>?)
        fun getList(myTeamAllBean: MyTeamAllBean?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getList(type: Int,key: String,p:Int)
    }

}
