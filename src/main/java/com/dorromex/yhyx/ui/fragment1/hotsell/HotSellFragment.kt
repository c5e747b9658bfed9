/*
 * Hosts the hot-selling list as a child fragment inside fl_content and hands it this fragment's
 * own arguments unchanged; the presenter and the view callbacks add nothing else.
 */
package com.dorromex.yhyx.ui.fragment1.hotsell

import android.content.Context
import android.os.Bundle

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment1.hotselllist.HotSellListFragment

/**
 * Hot-selling Pinduoduo page: holds the ranked list, which gets this page's arguments ("type").
 */
class HotSellFragment : BaseFragment<HotSellContract.Present>(), HotSellContract.View {

    companion object {
        fun newInstance(args: Bundle?): HotSellFragment {
            val fragment = HotSellFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Creates a fresh presenter that is already attached to this fragment.
     */
    override fun getMPresenter(): HotSellContract.Present = HotSellPresent().apply {
        attachView(this@HotSellFragment)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_hot_sell

    override fun getContext(): Context = mContext

    override fun initAll() {
        // Adds the list only when the container is empty, so a child that the fragment manager
        // restores after recreation is kept instead of being replaced by a new one.
        if (childFragmentManager.findFragmentById(R.id.fl_content) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_content, HotSellListFragment.newInstance(arguments))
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
