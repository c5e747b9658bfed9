/*
 * Pairs an abstract presenter with a view interface; neither adds anything to its base.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class MyCollectionContract {
    abstract class Present : BasePresent<View>() {

    }
    interface View : BaseView {

    }
}
