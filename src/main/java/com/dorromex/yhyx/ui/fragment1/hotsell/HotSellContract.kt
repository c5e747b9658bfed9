/*
 * Declares the empty view and presenter contract pair for the first hot-sell page.
 */
package com.dorromex.yhyx.ui.fragment1.hotsell

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class HotSellContract {
    interface View : BaseView {

    }

    abstract class Present : BasePresent<View>() {


    }
}
