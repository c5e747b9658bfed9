/*
 * Pairs an empty bill-detail view interface with its abstract presenter base; it adds nothing to
 * BaseView or BasePresent.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.billdetail

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class BillDetailContract {
    interface View : BaseView {

    }

    abstract class Present : BasePresent<View>() {

    }
}
