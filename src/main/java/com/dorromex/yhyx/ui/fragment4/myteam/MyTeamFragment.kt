/*
 * Shows a paged, searchable team list in a RecyclerView under a SmartRefresh layout, with data
 * loaded by MyTeamPresent. The type argument picks the list kind and is read once in initAll.
 * Refresh resets page p to 1 and load-more increments it, and each reply either replaces or
 * appends the adapter data. p is shared between the listeners and the callbacks, so an empty or
 * failed request rolls it back: to the page before the refresh, or down by one after a load-more.
 * search stores a key and triggers a refresh.
 */
package com.dorromex.yhyx.ui.fragment4.myteam

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_my_team.*

class MyTeamFragment : BaseFragment<MyTeamContract.Present>(), MyTeamContract.View {

    companion object {
        /**
         * initAll reads the "type" int from this bundle. If the key is absent, Bundle.getInt gives
         * 0, and a null bundle also leaves type at 0.
         */
        fun newInstance(args: Bundle?): MyTeamFragment {
            val fragment = MyTeamFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getMPresenter(): MyTeamContract.Present = MyTeamPresent().apply { attachView(this@MyTeamFragment) }


    override fun getLayoutRes(): Int {
        return R.layout.fragment_my_team
    }


    var type = 0
    override fun initAll() {
        arguments?.let {
            type = it.getInt("type")
        }

        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = MyTeamAdapter(ArrayList(), type)
        adapter?.bindToRecyclerView(rv)

        // Type 0 has no load-more, so its list only ever holds page 1.
        if (type == 0) {
            srl?.setEnableLoadMore(false)
        }
    }

    var adapter: MyTeamAdapter? = null

    // Current page, starting at 1. It is changed before a request is sent and restored by onEmpty
    // or onError.
    var p = 1;
    // Page to return to if a refresh fails. It is 0 when the list was empty, so a failed first
    // load leaves p at 0 and the next load-more asks for page 1.
    private var pageBeforeRefresh = 0

    var key = ""
    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.getList(type,key,p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(type,key,p)
            }
        })
    }

    override fun processLogic() {
        // The first load also goes through onRefresh, so it gets the same page reset.
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // With p at 1 the request was treated as a refresh. For example, a failed refresh from
        // page 3 returns p to 3, while a failed load-more of page 4 drops p back to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    // This is the reply for type 0. It also pushes the total count to the host activity,
    // defaulting to "0". The fragment must be hosted by MyTeamActivity, or the cast throws.
    override fun getList(myTeamAllBean: MyTeamAllBean?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        var list = myTeamAllBean?.list
        (activity as MyTeamActivity).setAllCount(myTeamAllBean?.count?:"0")

        // Page 1 replaces the list and shows the empty layout when nothing came back. Later pages
        // append, and an empty later page undoes the p++ from onLoadMore.
        if (p == 1) {
            if (list == null||list.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(list)
            }
        } else {
            if (list == null||list.size == 0) {
                p--
            } else {
                adapter?.addData(list)
            }

        }
    }

    // This is the reply for types 1 and 2. Page handling matches the MyTeamAllBean overload, but
    // there is no total count.
    override fun getList(mutableList: List<MyTeamBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        var list = mutableList
        if (p == 1) {
            if (list == null||list.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(list)
            }
        } else {
            if (list == null||list.size == 0) {
                p--
            } else {
                adapter?.addData(list)
            }

        }
    }

    // The key is kept for every later request. autoRefresh fires onRefresh, so the search restarts
    // from page 1.
    fun search(key: String){
        this.key = key
        srl?.autoRefresh()
    }
}
