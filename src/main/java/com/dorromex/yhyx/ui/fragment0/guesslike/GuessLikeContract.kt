/*
 * Pairs the guess-like view with its presenter; neither adds any methods.
 */
package com.dorromex.yhyx.ui.fragment0.guesslike

import com.dorromex.yhyx.base.BasePresent
import com.dorromex.yhyx.base.BaseView

class GuessLikeContract {
    interface View : BaseView
    abstract class Present : BasePresent<View>()
}
