/*
 * Pairs an empty view interface with an abstract presenter bound to that view type, giving the
 * platform screen its MVP contract.
 */
package com.dorromex.yhyx.ui.fragment0.ecplatform

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class EcPlatformContract {

    interface View : BaseView {
    }

    abstract class Present : BasePresent<View>() {
    }
}
