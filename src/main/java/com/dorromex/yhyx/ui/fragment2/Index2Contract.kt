/*
 * Pairs the follow tab's view and presenter; neither adds members to its base.
 */
package com.dorromex.yhyx.ui.fragment2

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class Index2Contract {
    interface View : BaseView {

    }

    abstract class Present : BasePresent<View>() {

    }
}
