/*
 * Shows a paged, pull-to-refresh list of orders, filtered by the type and status passed in the
 * arguments. A refresh resets the page counter p to 1, and load-more increments it. Each request
 * goes through the presenter, which answers with getUserCenterOrderList on success or onError on
 * failure. Because p is changed before the answer arrives, every callback closes both refresh and
 * load-more indicators and, if the page failed or came back empty, rolls p back so the same page
 * is asked for again. processLogic starts the first load through autoRefresh, after initAll has
 * created the adapter.
 */
package com.dorromex.yhyx.ui.fragment4.myorder

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_my_order.*

class MyOrderFragment : BaseFragment<MyOrderContract.Present>(), MyOrderContract.View {
    companion object {
        fun newInstance(args: Bundle?) = MyOrderFragment().apply {
            arguments = args
        }
    }

    override fun getMPresenter(): MyOrderContract.Present {
        val present = MyOrderPresent()
        present.attachView(this)
        return present
    }

    var adapter: MyOrderAdapter? = null
    var status = 0
    var type = 0
    var p = 1
    // Page to return to if a refresh fails or comes back empty; it is 0 when nothing was shown.
    private var pageBeforeRefresh = 0
    var order_id: String = ""
    override fun getLayoutRes(): Int {
        return R.layout.fragment_my_order
    }

    override fun initAll() {
        // Missing arguments default to 0 for both filters.
        type = arguments?.getInt("type")?: 0
        status = arguments?.getInt("status")?: 0
        rv.layoutManager = LinearLayoutManager(mContext)
        val list: MutableList<MyOrderBean> = ArrayList()
        adapter = MyOrderAdapter(list)
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // After pages 1 to 3 are loaded, p is 3, so this saves 3. If the refresh then
                // fails, p returns to 3, and the next load-more asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getUserCenterOrderList(type,status, order_id,p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p += 1
                mPresenter?.getUserCenterOrderList(type,status, order_id,p)
            }
        })
    }

    override fun processLogic() {
        srl?.autoRefresh()

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Undoes the increment made by onLoadMore, so the next load-more asks for the same page
        // again; a failed refresh goes back to the pages still shown.
        if (p == 1) p = pageBeforeRefresh else p--

    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--

    }

    override fun getUserCenterOrderList(mutableList: MutableList<MyOrderBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list. An empty first page clears the old rows and shows the
        // empty layout.
        if (p == 1) {
            if (!mutableList.isNullOrEmpty()) {
                adapter?.setNewData(mutableList)
            } else {
                adapter?.setNewData(arrayListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            }

        }else {
            if (!mutableList.isNullOrEmpty()) {
                adapter?.addData(mutableList)

            }else{
                // An empty later page undoes the load-more increment, for example from 4 back to
                // 3, so the next load-more asks for page 4 again.
                p--
            }
        }


    }

}
