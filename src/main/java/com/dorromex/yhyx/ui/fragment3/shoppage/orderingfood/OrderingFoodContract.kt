/*
 * Pairs a view interface with an abstract presenter typed to that view; neither adds a method to
 * its base.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfood

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class OrderingFoodContract {
    interface View : BaseView {

    }

    abstract class Present: BasePresent<View>(){

    }
}
