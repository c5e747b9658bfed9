/*
 * Pairs the view callback that receives one page of invitation statistics with the presenter call
 * that requests a page by type and page number.
 */
package com.dorromex.yhyx.ui.fragment0.invitationstatistics

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class InvitationStatisticsContract {
    interface View : BaseView{
        fun inviteStatistics(invitationStatisticsBean: InvitationStatisticsBean?)
    }

    abstract class Present : BasePresent<View>(){
        abstract fun inviteStatistics(type : String, p : Int)
    }
}
