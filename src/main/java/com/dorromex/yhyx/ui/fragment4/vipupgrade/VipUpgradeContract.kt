/*
 * Pairs the upgrade presenter, which requests data, with the view that receives it, possibly as
 * null.
 */
package com.dorromex.yhyx.ui.fragment4.vipupgrade

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class VipUpgradeContract {
    abstract class Present : BasePresent<View>() {
        abstract fun memberUpgrade()
    }

    interface View : BaseView {
        fun memberUpgrade(vipUpgradeBean: VipUpgradeBean?)
    }
}
