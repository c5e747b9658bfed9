/*
 * Shows two invitation totals and a paged list of invitees for the type taken from the fragment's
 * arguments. Pull-to-refresh and load-more both ask the presenter for page p. The callbacks
 * inviteStatistics, onEmpty and onError each stop the refresh and load-more spinners. p moves
 * forward before each request and is wound back when a page comes back empty or fails, so it
 * tracks the last page actually shown.
 */
package com.dorromex.yhyx.ui.fragment0.invitationstatistics

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.invitationstatistics.invitationstatisticsmore.InvitationStatisticsMoreActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_invitation_statistics.*

import org.jetbrains.anko.internals.AnkoInternals

class InvitationStatisticsFragment : BaseFragment<InvitationStatisticsContract.Present>(),
    InvitationStatisticsContract.View {

    var adapter : InvitationStatisticsAdapter?= null
    /**
     * Page number of the latest request; it starts at 1, and each refresh resets it to 1.
     */
    var p = 1
    /**
     * The p that was current before the latest refresh, or 0 if the list was empty then. It is
     * restored when that refresh fails.
     */
    private var pageBeforeRefresh = 0
    var type = ""

    override fun initAll() {
        type = arguments?.getString("type") ?: ""

        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = InvitationStatisticsAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)

    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; onEmpty, onError and an empty later
                // page step it back so the next load-more asks for the same page again. A failed
                // refresh goes back to the last page still shown.
                p++
                mPresenter.inviteStatistics(type,p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with three pages shown, 3 is saved here. If the refresh then fails, p
                // returns to 3, so the next load-more asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p=1
                mPresenter.inviteStatistics(type,p)
            }
        })

        tv_more.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the full list and passes the same type on as an extra.
                AnkoInternals.internalStartActivity(requireActivity(), InvitationStatisticsMoreActivity::class.java, arrayOf("type" to type))
            }
        })
    }

    override fun processLogic() {
        // autoRefresh fires onRefresh, so the first load goes through the same path as a manual
        // pull.
        srl?.autoRefresh()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_invitation_statistics
    }

    override fun getMPresenter(): InvitationStatisticsContract.Present {
        return InvitationStatisticsPresent().apply { attachView(this@InvitationStatisticsFragment) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // A p of 1 means the failed request was a refresh, so the page from before it is restored.
        // Any other value means a load-more, which steps back by one.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }


    override fun inviteStatistics(invitationStatisticsBean: InvitationStatisticsBean?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()

        // Both totals are overwritten on every response, including load-more pages.
        tv_number_l.text = invitationStatisticsBean?.count
        tv_number_r.text = invitationStatisticsBean?.shop_count

        val list = invitationStatisticsBean?.list

        // Page 1 replaces the list and shows the empty layout when it has no rows; p stays at 1 in
        // that case. Later pages are appended.
        if (p == 1) {
            if (list==null || list.size==0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(list)
            }
        } else {
            if (list==null || list.size==0) {
                p--
            }else{
                adapter?.addData(list)
            }
        }

    }

    companion object {
        /**
         * The arguments are expected to carry a "type" string; without it, type stays empty and is
         * sent as such.
         */
        fun newInstance(args: Bundle?): InvitationStatisticsFragment {
            var fragment = InvitationStatisticsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
