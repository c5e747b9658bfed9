/*
 * Shows a two-column commodity grid filled with placeholder items, and reads a type argument that
 * can switch off pull-to-refresh. newInstance stores the caller's bundle as arguments,
 * getMPresenter creates a GuessLikePresent and attaches this view to it, and initAll does all the
 * setup. Nothing here calls the presenter, and the empty, error and listener hooks do nothing.
 */
package com.dorromex.yhyx.ui.fragment0.guesslike

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityGridAdapter
import kotlinx.android.synthetic.main.fragment_general0.*

/**
 * 猜你喜欢
 */
class GuessLikeFragment : BaseFragment<GuessLikeContract.Present>(), GuessLikeContract.View {
    override fun getContext(): Context = mContext
    override fun getLayoutRes(): Int = R.layout.fragment_general0

    companion object {
        fun newInstance(b: Bundle?): GuessLikeFragment {
            val fragment = GuessLikeFragment()
            fragment.arguments = b
            return fragment
        }
    }

    override fun getMPresenter(): GuessLikeContract.Present {
        val presenter = GuessLikePresent()
        presenter.attachView(this)
        return presenter
    }

    var adapter: CommodityGridAdapter? = null

    var type = 1

    override fun initAll() {
        // Missing arguments and a missing key both fall back to 1.
        type = (arguments?.getInt("type", 1) ?: 1)
        // Type 9 keeps the same grid but turns off pull-to-refresh on srl.
        if (type == 9) {
            srl.setEnableRefresh(false)
        }

        rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = CommodityGridAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)

        // fill the grid with placeholder items
        val list = ArrayList<CommodityBean>()
        // The range 0..10 includes both ends, so eleven empty CommodityBean objects are shown.
        for (i in 0..10) {
            list.add(CommodityBean())
        }
        adapter?.setNewData(list)
    }

    override fun processLogic() {
    }

    override fun setListener() {
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }
}
