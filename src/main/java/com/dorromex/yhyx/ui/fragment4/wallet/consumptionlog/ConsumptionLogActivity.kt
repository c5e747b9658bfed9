/*
 * Lists consumption records for one user_vip_id and shop_id, with pull-to-refresh and load-more
 * paging. The refresh callbacks move the page counter p and ask a newly created presenter for that
 * page. The presenter answers through getList, onEmpty or onError, which stop the spinners and
 * then replace the list, append to it or roll p back.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.consumptionlog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_consumption_log.*

class ConsumptionLogActivity : BaseActivity<ConsumptionLogContract.Present>(), ConsumptionLogContract.View {

    var user_vip_id: String = ""
    var shop_id: String = ""
    var p: Int = 1
    // Page to restore if a refresh fails; it is 0 when the list was empty before the refresh.
    private var pageBeforeRefresh = 0
    var adapter: ConsumptionLogAdapter?=null


    override fun initAll() {
        tv_title.text = "消费记录"

        user_vip_id = intent.getStringExtra("user_vip_id") ?: ""
        shop_id = intent.getStringExtra("shop_id") ?: ""

        rv.layoutManager = LinearLayoutManager(mContext)
        adapter= ConsumptionLogAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {

        iv_left.setOnClickListener { onBackPressed() }

        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                getMPresenter()?.getList(user_vip_id, shop_id, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // If the refresh fails, p goes back to the saved page. At page 3, a failure
                // restores 3, so the next load-more asks for 4. With an empty list it restores 0,
                // so load-more asks for page 1.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                getMPresenter()?.getList(user_vip_id, shop_id, p)
            }
        })

    }

    override fun processLogic() {
        // The first page is loaded by this call, which fires the onRefresh listener registered in
        // setListener.
        srl?.autoRefresh()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_consumption_log
    }

    override fun getMPresenter(): ConsumptionLogContract.Present {
        return ConsumptionLogPresent().apply { attachView(this@ConsumptionLogActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // A p of 1 means a refresh failed, so the saved page comes back; otherwise a load-more
        // failed and its increment is undone.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<ConsumptionLogBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list, and a null or empty page 1 shows the empty layout.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }
}
