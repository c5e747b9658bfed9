/*
 * Defines a view callback that receives a possibly null NeighbourhoodBean list, and an abstract
 * presenter request taking longitude, latitude and p.
 */
package com.dorromex.yhyx.ui.fragment3.neighbourhood

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class NeighbourhoodContract{
    interface View: BaseView {
        fun getList(mutableList: MutableList<NeighbourhoodBean>?)
    }

     abstract class Present : BasePresent<View>(){
        abstract fun getList(longitude: String, latitude: String, p: Int)

    }
}
