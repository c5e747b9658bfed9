/*
 * Declares the view interface and presenter base for the card detail screen, adding nothing beyond
 * BaseView and BasePresent.
 */
package com.dorromex.yhyx.ui.fragment4.card.carddetail

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class CardDetailContract {
    interface View:BaseView{
    }
    abstract class Present : BasePresent<CardDetailContract.View>(){
    }
}
