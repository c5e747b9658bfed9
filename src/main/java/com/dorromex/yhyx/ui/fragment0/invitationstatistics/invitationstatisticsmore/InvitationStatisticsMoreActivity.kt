/*
 * Shows a paged invitation-statistics list with pull-to-refresh and load-more. initAll reads the
 * "type" extra and binds the adapter to rv, and processLogic starts a refresh that requests page 1
 * from the presenter. Each result comes back through inviteStatistics, onEmpty or onError. Each of
 * these first stops both spinners. inviteStatistics then replaces the list on page 1 or appends a
 * later page, while an empty or failed answer rolls p back so the next request asks for the same
 * page again.
 */
package com.dorromex.yhyx.ui.fragment0.invitationstatistics.invitationstatisticsmore

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.invitationstatistics.InvitationStatisticsAdapter
import com.dorromex.yhyx.ui.fragment0.invitationstatistics.InvitationStatisticsBean
import com.dorromex.yhyx.ui.fragment0.invitationstatistics.InvitationStatisticsContract
import com.dorromex.yhyx.ui.fragment0.invitationstatistics.InvitationStatisticsPresent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_invitaition_statistics_more.*

class InvitationStatisticsMoreActivity : BaseActivity<InvitationStatisticsContract.Present>(), InvitationStatisticsContract.View {
    override fun getLayoutRes(): Int {
        return R.layout.activity_invitaition_statistics_more
    }


    override fun initAll() {

        tv_title.text="邀请统计"

        // A missing extra becomes an empty type string, which is still passed to every request.
        type = intent?.getStringExtra("type") ?: ""

        rv.layoutManager = LinearLayoutManager(mContext)

        adapter = InvitationStatisticsAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
    }


    override fun setListener() {

        iv_left.setOnClickListener {
            onBackPressed()
                                  }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; inviteStatistics, onEmpty and onError
                // step it back if that page brings nothing.
                p++
                mPresenter?.inviteStatistics(type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Saves the page reached so a failed refresh can restore it; with p=3 and rows
                // shown, a failing refresh resets p to 3, and with no rows it resets p to 0.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.inviteStatistics(type, p)
            }

        })

    }



    override fun processLogic() {

     // Fires onRefresh, so the first load runs through the same path as a pull.
     srl?.autoRefresh()
    }

    var p = 1
    private var pageBeforeRefresh = 0

    var adapter: InvitationStatisticsAdapter? = null
    var type = ""

    override fun getMPresenter(): InvitationStatisticsContract.Present {

        return InvitationStatisticsPresent().apply { attachView(this@InvitationStatisticsMoreActivity) }
    }


    override fun inviteStatistics(invitationStatisticsBean: InvitationStatisticsBean?) {

        srl?.finishRefresh()
        srl?.finishLoadMore()

        val list = invitationStatisticsBean?.list
        // Page 1 replaces the rows and shows the empty layout when none came back; later pages
        // append.
        if (p == 1) {

            if (list == null || list.size == 0) {

                adapter?.setNewData(mutableListOf<InvitationStatisticsBean.ListBean>())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(list)
            }


        } else {

            if (list == null || list.size == 0) {
                // An empty later page leaves the rows as they are, and the next load-more asks for
                // this page number again.
                p--

            } else {
                adapter?.addData(list)

            }
        }

    }


    override fun getContext(): Context {

        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // On page 1 the page saved in onRefresh comes back, otherwise the page advanced in
        // onLoadMore is undone.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }
}
