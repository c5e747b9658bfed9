/*
 * Shows a paged, pull-to-refresh list of free-exchange orders for one type read from the
 * arguments. Refresh and load-more both send the current type and page counter to the presenter.
 * freeOrderList, onEmpty and onError then close both indicators and settle the counter. Each
 * onResume reloads the notice and triggers a refresh, so the list reloads whenever the screen
 * returns. Tapping a row opens the upload activity for its trade id, and tapping its withdraw
 * button asks the presenter to withdraw with status 5.
 */
package com.dorromex.yhyx.ui.fragment0.freeexchange

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.notification.NotificationBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_general0.*
import org.jetbrains.anko.support.v4.startActivity

class FreeExchangeFragment : BaseFragment<FreeExchangeContract.Present>(), FreeExchangeContract.View {
    override fun getMPresenter(): FreeExchangeContract.Present {
        return FreeExchangePresent().apply { attachView(this@FreeExchangeFragment) }
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.notice()
        srl?.autoRefresh()
    }

    /**
     * Set once in initAll from the arguments and also passed to the adapter as its status, so a
     * type of 4 shows the withdraw button on every row.
     */
    var type: Int = 1
    /**
     * Page counter sent with each list request.
     */
    var p: Int = 1
    var adapter: FreeExchangeAdapter? = null
    override fun initAll() {
        type = arguments?.getInt("type", 1) ?: 1
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = FreeExchangeAdapter(mutableListOf(), type)
        adapter?.bindToRecyclerView(rv)


    }

    override fun setListener() {

        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter advances before the request. Callbacks that bring no data roll it
                // back, so the same page is asked for again next time.
                p += 1
                mPresenter?.freeOrderList(type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                mPresenter?.freeOrderList(type, p)
            }
        })
        adapter?.setOnItemClickListener { adapter, view, i ->
            val itemBean = this@FreeExchangeFragment.adapter?.getItem(i)
            startActivity<FreeExchangeUploadActivity>("trade_id" to itemBean?.trade_id)
        }
        adapter?.setOnItemChildClickListener { adapter, view, i ->
            val itemBean = this@FreeExchangeFragment.adapter?.getItem(i)
            when {
                view.id == R.id.tv_tixian -> {
                    // Sends status 5 with the row's trade id, or with an empty string when the row
                    // or its id is null.
                    mPresenter?.withdrawal(5, itemBean?.trade_id?:"")
                }
            }
        }

    }


    override fun processLogic() {
        srl?.autoRefresh()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Rolls back the page advanced by load-more. For example, if page 3 fails, p returns to 2,
        // so the next load-more asks for page 3 again.
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun notice(notificationBean: NotificationBean?) {
    }

    override fun freeOrderList(mutableList: MutableList<FreeExchangeBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list and shows the empty layout when nothing came back. Later
        // pages are appended, and an empty later page rolls the counter back instead.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(arrayListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
                p--
            } else {
                adapter?.addData(mutableList)

            }
        }
    }

    override fun free_order_examine() {
    }

    override fun onUploadStart() {
    }

    override fun onUploadProgress(s: String) {
    }

    override fun onUploadFinish() {
    }

    override fun withdrawal() {
    }

    override fun upLoadFiles(type: Int,arrayList: MutableList<String>) {

    }

    companion object {
        fun newInstance(args: Bundle?): FreeExchangeFragment {
            val mHaveChangeFragment = FreeExchangeFragment()
            mHaveChangeFragment.arguments = args
            return mHaveChangeFragment
        }
    }
}
