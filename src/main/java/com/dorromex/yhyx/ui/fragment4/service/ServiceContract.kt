/*
 * Pairs each presenter request with its view callback: getList delivers plain strings, getList2
 * delivers ServiceBean items, both keyed by type and page p.
 */
package com.dorromex.yhyx.ui.fragment4.service

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class ServiceContract{
    interface View: BaseView{
        fun getList(mutableList: MutableList<String>?)
        fun getList2(mutableList: MutableList<ServiceBean>?)
    }
    abstract class Present: BasePresent<View>(){
        abstract fun getList(type: Int, p: Int)
        abstract fun getList2(type: Int, p: Int)
    }
}
