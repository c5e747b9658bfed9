/*
 * Shows a paged list of guides with pull-to-refresh. processLogic starts an automatic refresh, and
 * the refresh listener resets p to 1 and asks the presenter for that page. getList replaces the
 * rows for page 1 and appends them for later pages. The listener and the callbacks share the page
 * counter p, and the callbacks step it back when a page brings nothing.
 */
package com.dorromex.yhyx.ui.fragment0.guide

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*

/**
 * 指南
 */
class GuideFragment : BaseFragment<GuideContract.Present>(), GuideContract.View {
    override fun getContext(): Context = mContext
    override fun getLayoutRes(): Int = R.layout.fragment_general0

    companion object {
        fun newInstance(b: Bundle?): GuideFragment {
            val fragment = GuideFragment()
            fragment.arguments = b
            return fragment
        }
    }

    override fun getMPresenter(): GuideContract.Present {
        val presenter = GuidePresent()
        presenter.attachView(this)
        return presenter
    }

    var adapter: GuideAdapter? = null

    var p = 1

    override fun initAll() {
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = GuideAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)

        // Load-more is switched off, so only refresh sends requests.
        srl.setEnableLoadMore(false)
    }

    override fun processLogic() {
        srl?.autoRefresh()
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                mPresenter?.getList(p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.getList(p)
            }
        })
    }

    override fun getList(list: MutableList<GuideBean>?) {
        // Both spinners are stopped whichever gesture started the request.
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // On page 1, a null or empty result clears the old rows and shows the empty layout, so no
        // stale data is left.
        if (p == 1) {
            if (list == null || list.size == 0) {
                adapter?.setNewData(java.util.ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(list)
            }
        } else {
            if (list == null || list.size == 0) {
                // An empty later page rolls p back, so the next load-more asks for the same page
                // again; for example, if page 3 returns nothing, p goes back to 2.
                p--
            } else {
                adapter?.addData(list)
            }
        }
    }

    // Like onError, this stops both spinners and undoes the page step made before the request.
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }
}
