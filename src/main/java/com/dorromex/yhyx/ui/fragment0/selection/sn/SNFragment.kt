/*
 * Shows SNBean items in a two-column grid and pages through them with the presenter, one page
 * number per request. processLogic requests page 1, and load-more bumps p and asks for the next
 * page. Results come back through getList, which replaces the list on page 1 and appends
 * otherwise. onError rolls p back so the next attempt repeats the failed page.
 */
package com.dorromex.yhyx.ui.fragment0.selection.sn

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*

class SNFragment : BaseFragment<SNContract.Present>(), SNContract.View {
    override fun getMPresenter(): SNContract.Present {
        return SNPresent().apply {
            attachView(this@SNFragment)
        }
    }

    var adapter: SNGridAdapter? = null

    override fun initAll() {
        rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = SNGridAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)
        // Pull-to-refresh is switched off here, so the first page comes from processLogic rather
        // than a pull.
        srl?.setEnableRefresh(false)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The increment happens before the request, and onError or an empty result undoes
                // it, e.g. 3 goes to 4 and back to 3.
                p++
                mPresenter?.getList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(p)
            }

        })
        adapter?.setOnItemClickListener { _, _, position ->
            val data = adapter?.getItem(position)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext,4,data?.goods_id,null,null,data?.shop_id,null,null,null,null,null)
        }
    }

    var p = 1
    // This is the page restored if a page-1 request fails. It is 0 when nothing is shown yet, so
    // the next load-more asks for page 1 again; otherwise it is the page that was current, e.g. 3.
    private var pageBeforeRefresh = 0

    override fun processLogic() {
        pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
        p = 1
        mPresenter?.getList(p)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    override fun getContext(): Context {
        return mContext
    }


    override fun getList(mutableList: MutableList<SNBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) {
            if (mutableList == null || mutableList?.size == 0) {
                adapter?.setNewData(ArrayList())
                // An empty first page clears old items and shows the empty layout.
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList?.size == 0) {
                // nothing more to load, stay on the previous page
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    override fun onEmpty() {
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    companion object {
        fun newInstance(args: Bundle?): SNFragment {
            val fragment = SNFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
