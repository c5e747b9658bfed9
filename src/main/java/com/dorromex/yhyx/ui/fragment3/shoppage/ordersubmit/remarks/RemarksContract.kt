/*
 * Pairs the remarks screen's view interface with its abstract presenter base.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.ordersubmit.remarks

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class RemarksContract {

    interface View : BaseView {

    }

    abstract class Present : BasePresent<View>() {

    }
}
