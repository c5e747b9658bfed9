/*
 * Shows a pull-to-refresh, paged list of hot-selling goods for one type, and opens a goods detail
 * screen when an item is tapped. The refresh and load-more handlers set the page counter p, then
 * call the presenter's getList. The presenter answers through getList, onEmpty or onError. Each of
 * these closes the refresh and load-more indicators and settles p, so p and pageBeforeRefresh are
 * state shared between the handlers and these callbacks. Loading starts in processLogic only when
 * a token exists, and event code 102 reloads from page 1.
 */
package com.dorromex.yhyx.ui.fragment1.hotselllist2

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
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

class HotSellList2Fragment : BaseFragment<HotSellList2Contract.Present>(), HotSellList2Contract.View {
    var a2Adapter: HotSellList2Adapter? = null
    /**
     * Page last requested. A value of 1 means the reply replaces the list, and any higher value
     * means the reply is appended.
     */
    var p = 1
    /**
     * Page to fall back to if a refresh fails, or 0 when nothing was shown. For example, with 3
     * pages loaded, a failed refresh sets p back to 3.
     */
    private var pageBeforeRefresh = 0
    /**
     * Stays -1 until initAll reads the argument. It is sent with every request.
     */
    var type = -1

    companion object {

        fun newInstance(args: Bundle?) = HotSellList2Fragment().apply {
            arguments = args

        }
    }

    override fun getMPresenter(): HotSellList2Contract.Present {
        val p = HotSellList2Present()
        p.attachView(this)
        return p
    }

    override fun initAll() {
        EventBusUtils.register(this)
        // Bundle.getInt gives 0 for a missing key, so -1 results only when arguments is null.
        type = this.arguments?.getInt("type") ?: -1
        rv.layoutManager = LinearLayoutManager(mContext)
        var list: MutableList<HotSellList2Bean> = mutableListOf()
        a2Adapter = HotSellList2Adapter(list)
        // Binding also attaches the adapter to rv, so no separate setAdapter call is made.
        a2Adapter?.bindToRecyclerView(rv)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initAll.
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. onEmpty, onError and an empty later
                // page step it back, so the next load-more asks for the same page again. A failed
                // refresh goes back to the last page still shown.
                p++
                mPresenter?.getList(type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Records the page in use before resetting to page 1.
                pageBeforeRefresh = if (a2Adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(type,p)
            }
        })

        // The item comes from the adapter's current data. If it is null, null values are passed to
        // the detail screen.
        a2Adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = a2Adapter?.getItem(position)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, 1, item?.id,
                item?.estimate_commission, item?.coupon_share_url)

        }
    }

    override fun processLogic() {
        // Without a token, nothing loads until an event triggers a refresh.
        if (MyApplication.getInstance().token.isNullOrEmpty()) {
            return
        }
        // Starts the refresh indicator and fires onRefresh, which requests page 1.
        srl?.autoRefresh()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_hot_sell_list
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // A refresh falls back to pageBeforeRefresh, and a load-more steps back one page. For
        // example, if p became 4 and page 4 was empty, p returns to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Same rollback as onEmpty, so a retry asks for the same page.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList2: MutableList<HotSellList2Bean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the data. An empty page 1 clears the list and shows the empty layout.
        if (p == 1) {
            if (mutableList2.isNullOrEmpty()) {
                a2Adapter?.setNewData(mutableListOf())
                a2Adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                a2Adapter?.setNewData(mutableList2)
            }
        } else {
            if (mutableList2.isNullOrEmpty()) {
                // An empty later page undoes the increment from onLoadMore and leaves the shown
                // data as it is.
                p--
            } else {
                a2Adapter?.addData(mutableList2)
            }
        }
    }

    /**
     * Runs on the main thread. Code 102 closes any open refresh and then starts one, reloading
     * from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            102 -> {
                srl?.finishRefresh()
                srl?.autoRefresh()
            }
        }
    }
}
