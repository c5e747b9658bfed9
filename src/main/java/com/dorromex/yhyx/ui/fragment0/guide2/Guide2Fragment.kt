/*
 * Shows a pull-to-refresh list of GuideBean items fetched page by page through Guide2Present. A
 * refresh resets the page counter p to 1 and asks the presenter for that page. The presenter
 * answers through getList or onError, and each answer stops both the refresh and load-more
 * animations. Page 1 replaces the adapter's data and later pages are appended. On failure p is
 * rolled back, so the next request asks for the failed page again.
 */
package com.dorromex.yhyx.ui.fragment0.guide2

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.guide.GuideBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*

class Guide2Fragment : BaseFragment<Guide2Contract.Present>(), Guide2Contract.View {

    companion object {
        fun newInstance(args: Bundle?): Guide2Fragment {
            val fragment = Guide2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    var adapter: Guide2Adapter? = null

    override fun initAll() {
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = Guide2Adapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
        // Load more is turned off, so only refreshes reach the presenter unless it is enabled.
        srl.setEnableLoadMore(false)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.getList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Stores the page reached so that a failed refresh can restore it. An empty list
                // stores 0.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(p)
            }

        })
    }

    override fun processLogic() {
        srl?.autoRefresh()
    }

    override fun getMPresenter(): Guide2Contract.Present {
        val guide2Present = Guide2Present()
        guide2Present.attachView(this)
        return guide2Present
    }

    var p = 1
    private var pageBeforeRefresh = 0
    override fun getContext(): Context {
        return mContext
    }

    override fun getList(mutableList: MutableList<GuideBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the list. An empty first page clears it and shows layout_empty.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
                // An empty later page undoes the increment from onLoadMore, so the next load asks
                // for the same page.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // For example, with pages 1 to 3 loaded, a failed refresh puts p back to 3, and a failed
        // load of page 4 also drops p to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

}
