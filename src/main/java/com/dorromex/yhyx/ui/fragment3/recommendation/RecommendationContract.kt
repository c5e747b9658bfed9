/*
 * Pairs a presenter that fetches video categories with a view that receives them, possibly null,
 * through typeList.
 */
package com.dorromex.yhyx.ui.fragment3.recommendation

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class RecommendationContract {

    abstract class Present : BasePresent<View>() {
        abstract fun typeList()
    }

    interface View : BaseView {
        fun typeList(list: MutableList<RecommendationTypeBean>?)
    }
}
