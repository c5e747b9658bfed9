/*
 * Sets up the card detail screen with its layout and a CardDetailPresent attached to it; its
 * empty, error and setup hooks do nothing.
 */
package com.dorromex.yhyx.ui.fragment4.card.carddetail

import android.content.Context

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity

class CardDetailActivity : BaseActivity<CardDetailContract.Present>(),CardDetailContract.View{
    /**
     * Builds a CardDetailPresent and attaches this view.
     */
    override fun getMPresenter(): CardDetailContract.Present {
            val present = CardDetailPresent()
            present.attachView(this)
            return present
        }
    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_card_detail
    }

    override fun onEmpty() {

    }

    override fun onError() {
    }

    override fun initAll() {

    }

    override fun processLogic() {
    }

    override fun setListener() {
    }
}
