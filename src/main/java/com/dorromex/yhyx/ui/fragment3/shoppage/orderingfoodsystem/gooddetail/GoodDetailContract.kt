/*
 * Pairs the dish-detail view, which may receive a null GoodDetailBean, with a presenter that
 * fetches the detail by good_id.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.gooddetail

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class GoodDetailContract {
    interface View : BaseView {
        fun getGoodDetail(goodDetailBean: GoodDetailBean?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun getGoodDetail(good_id: String)

    }

}
