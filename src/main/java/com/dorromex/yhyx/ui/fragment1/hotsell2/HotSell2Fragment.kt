/*
 * Hosts the hot-selling list as a child fragment in fl_content and passes it this fragment's
 * arguments as they are; the presenter and the view callbacks do nothing further.
 */
package com.dorromex.yhyx.ui.fragment1.hotsell2

import android.content.Context
import android.os.Bundle

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment1.hotselllist2.HotSellList2Fragment

/**
 * Hot-selling Taobao page: holds the ranked list, which gets this page's arguments ("type").
 */
class HotSell2Fragment : BaseFragment<HotSell2Contract.Present>(), HotSell2Contract.View {

    companion object {
        fun newInstance(args: Bundle?): HotSell2Fragment {
            val fragment = HotSell2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getMPresenter(): HotSell2Contract.Present = HotSell2Present().apply {
        attachView(this@HotSell2Fragment)
    }

    /**
     * Shares its layout with the other hot-selling page; the part this page relies on is the
     * fl_content container.
     */
    override fun getLayoutRes(): Int = R.layout.fragment_hot_sell

    override fun getContext(): Context = mContext

    override fun initAll() {
        // Skipping the transaction when a child already sits in fl_content keeps a restored list
        // after recreation instead of swapping in a fresh one.
        if (childFragmentManager.findFragmentById(R.id.fl_content) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_content, HotSellList2Fragment.newInstance(arguments))
                .commit()
        }
    }

    override fun setListener() {
    }

    override fun processLogic() {
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }
}
