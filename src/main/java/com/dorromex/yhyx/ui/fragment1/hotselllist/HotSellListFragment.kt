/*
 * Shows a paged list in a RecyclerView inside a pull-to-refresh layout and asks the presenter for
 * pages by type and page number. Results come back through getList, onEmpty or onError, which stop
 * the refresh and load-more indicators and then set the list. The page counter p goes up before
 * each load more and is rolled back when that page fails or is empty. pageBeforeRefresh lets a
 * failed refresh restore the page count that is still shown. The first load runs only when a token
 * exists, and event code 102 starts a new refresh.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.util.EventBusUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_hot_sell_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotSellListFragment: BaseFragment<HotSellListContract.Present>(),HotSellListContract.View {
    override fun getMPresenter(): HotSellListContract.Present =HotSellListPresent().apply { attachView(this@HotSellListFragment) }

    companion object {
        fun newInstance(args: Bundle?): HotSellListFragment {
            return HotSellListFragment().apply {
                arguments = args
            }
        }
    }

    var adapter: HotSellListAdapter? = null
    /**
     * Current page, starting at 1; a value of 1 in the callbacks means the response is a refresh
     * that replaces the list.
     */
    var p = 1
    /**
     * Set to 0 when the list was empty, so after a failed refresh the next load more asks for page
     * 1.
     */
    private var pageBeforeRefresh = 0
    var type = -1

    override fun getLayoutRes(): Int = R.layout.fragment_hot_sell_list

    override fun initAll() {
        EventBusUtils.register(this)
        // Stays -1 only when there are no arguments, because Bundle.getInt returns 0 for a missing
        // key.
        type = arguments?.getInt("type") ?: -1
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = HotSellListAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter.getList(type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with pages 1 to 3 shown, 3 is saved here, so if the refresh fails p
                // returns to 3 and the next load more asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter.getList(type, p)
            }
        })

        // Opens the detail screen with the tapped item's ids, which are read from the adapter's
        // current data at that position.
        adapter?.setOnItemClickListener { _, _, i ->
            val item = adapter?.getItem(i)
            CommodityDetail2Activity().startCommodityDetailActivity(
                    mContext, 3,
                    item?.goods_id,
                    goods_sn = item?.goods_sn,
                    zs_duo_id = item?.zs_duo_id)
        }
    }

    override fun processLogic() {
        val token = MyApplication.getInstance().token
        // Without a token no load starts and the list stays empty until event 102 arrives.
        if (token.isNullOrEmpty()) return
        srl?.autoRefresh()
    }

    override fun getContext(): Context = mContext

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // After a failed refresh p goes back to the pages still shown, so the next load more asks
        // for the page after them.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<HotSellListBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Refresh result: a null or empty page clears the list and shows the empty layout instead
        // of keeping stale rows.
        if (p == 1) {
            if (mutableList.isNullOrEmpty()) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList.isNullOrEmpty()) {
                // An empty later page undoes the increment from onLoadMore, so the next load more
                // asks for the same page again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        val code = event.code
        // Ends any running refresh first so that autoRefresh can start a new one.
        if (code == 102) {
            srl?.finishRefresh()
            srl?.autoRefresh()
        }
    }
}
