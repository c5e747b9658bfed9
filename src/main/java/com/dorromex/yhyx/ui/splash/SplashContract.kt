/*
 * Ties the splash presenter and view to the shared base types without adding any members.
 */
package com.dorromex.yhyx.ui.splash

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class SplashContract {
    abstract class Present : BasePresent<View>() {
    }

    interface View : BaseView {
    }
}
