/*
 * Lists orders page by page in a pull-to-refresh list: refresh and load-more gestures ask the
 * presenter for page p, and getList, onEmpty or onError finish the gesture and adjust p. Page 1
 * replaces the adapter data and later pages append, so p has to name the last page the adapter
 * holds. Tapping a row opens OrderOfMeDetailActivity with that order.
 */
package com.dorromex.yhyx.ui.fragment3.shoppage.orderofme

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.shoppage.orderofmedetail.OrderOfMeDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.support.v4.startActivity
import android.content.Context

class OrderOfMeFragment : BaseFragment<OrderOfMeContract.Present>(), OrderOfMeContract.View {

    override fun getContext(): Context {
        return mContext
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_order_of_me
    }

    override fun getMPresenter(): OrderOfMeContract.Present {
        val present = OrderOfMePresent()
        present.attachView(this)
        return present
    }

    var adapter: OrderOfMeAdapter? = null

    /**
     * Page last requested; starts at 1 and steps back when a later page comes back empty or a
     * request fails.
     */
    var p = 1
    /**
     * Page p held before the last refresh, or 0 if the list was empty, so a failed refresh can
     * restore it: with pages 1 to 3 shown, a failing refresh sets p back to 3.
     */
    private var pageBeforeRefresh = 0

    override fun initAll() {
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext)

        val list = ArrayList<OrderOfMeBean>()
        adapter = OrderOfMeAdapter(list)
        // Binding here gives setEmptyView in getList a RecyclerView to show the empty layout in.
        adapter?.bindToRecyclerView(view!!.findViewById<RecyclerView>(R.id.rv))

    }

    override fun setListener() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter.getList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter.getList(p)
            }

        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            startActivity<OrderOfMeDetailActivity>("bean" to this.adapter?.getItem(position))
        }
    }

    override fun processLogic() {
        // Starts the first load through the onRefresh listener, so setListener must already have
        // registered it.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
    }

    override fun onEmpty() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // Steps p back after an empty or failed load more, so the next pull asks for the same page
        // again; a failed refresh goes back to the pages still shown.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // After a refresh that failed on an empty list p becomes 0, so the next load more asks for
        // page 1 and getList replaces rather than appends.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<OrderOfMeBean>?) {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else
                adapter?.setNewData(mutableList)
        } else {
            if (mutableList == null || mutableList.size == 0) {
                // An empty later page undoes the increment from onLoadMore, e.g. p 4 back to 3.
                p--
            } else
                adapter?.addData(mutableList)
        }
    }

    companion object {
        fun newInstance(args: Bundle?): OrderOfMeFragment {
            val fragment = OrderOfMeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
