/*
 * Pairs the promotion screen with its presenter. Each presenter call, promotionFee or spreadAdd,
 * answers through the View method of the same name with a bean that may be null.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView
import com.dorromex.yhyx.ui.fragment4.wallet.topup.OrderBean

class PopularizeWorksContract {
    interface View : BaseView {
        fun promotionFee(promotionFeeBean: PromotionFeeBean?)
        fun spreadAdd(orderBean: OrderBean?)
    }

    abstract class Present : BasePresent<View>(){
        abstract fun promotionFee()
        abstract fun spreadAdd(video_id: String,type:Int,amount:String)
    }
}
