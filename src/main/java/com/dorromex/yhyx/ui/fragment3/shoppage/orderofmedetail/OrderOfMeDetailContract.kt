/*
 * Groups the order detail screen's presenter and view; neither adds members to its base type.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofmedetail

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class OrderOfMeDetailContract {
    abstract class Present : BasePresent<View>()

    interface View : BaseView
}
