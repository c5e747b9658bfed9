package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.shopinfo

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

/**
 * Pairs an empty view interface with an abstract presenter bound to that view type.
 */
class ShopInfoContract {
    interface View: BaseView{

    }

    abstract class Present: BasePresent<View>(){

    }
}
