/*
 * Declares the empty view and presenter contract pair for the second hot-sell page.
 */
package com.dorromex.yhyx.ui.fragment1.hotsell2

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class HotSell2Contract {
    interface View : BaseView {

    }

    abstract class Present : BasePresent<View>() {


    }
}
