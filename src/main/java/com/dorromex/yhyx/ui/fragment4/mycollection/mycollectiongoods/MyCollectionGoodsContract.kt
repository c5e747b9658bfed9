/*
 * The presenter takes getList with an integer p and collectionCancel with an id; the view receives
 * the fetched list, which may be null, or a bare cancellation callback.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectiongoods

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyCollectionGoodsContract {
    abstract class Present : BasePresent<View>() {
        abstract fun getList(p : Int)
        abstract fun collectionCancel(id:String)
    }

    interface View : BaseView {
        fun getList(mutableList: MutableList<MyCollectionGoodsBean>?)
        fun collectionCancel()
    }
}
