/*
 * Pairs a View that receives a possibly null CommodityBean list with a presenter whose getList
 * takes a type, platform, page and sort type that defaults to 0.
 */
package com.dorromex.yhyx.ui.fragment0.more

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean

class MoreContract {

    interface View : BaseView {

        fun getList(mutableList: MutableList<CommodityBean>?)
    }


    abstract class Present : BasePresent<View>() {


        abstract fun getList(type: Int, platform_type: String, p: Int, sort_type: Int = 0)


    }

}
