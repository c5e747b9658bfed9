/*
 * Pairs the bonus goods view callback with a presenter that loads one page by number.
 */
package com.dorromex.yhyx.ui.fragment0.bonus

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class BonusContract {
    interface View : BaseView {
        fun flashSaleGoodsList(bonusBean: BonusBean?)
    }

    abstract class Present : BasePresent<View>() {
        abstract fun flashSaleGoodsList(p: Int)
    }
}
