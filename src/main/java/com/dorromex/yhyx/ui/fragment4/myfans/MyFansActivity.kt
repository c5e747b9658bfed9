/*
 * Shows the user's fans in a paged list with pull-to-refresh and load-more, and opens a user page
 * when a row is tapped. Refresh and load-more both set the page counter p and ask a presenter for
 * that page. The replies come back through getList, onEmpty or onError, which stop the indicators
 * and either fill the adapter or roll p back.
 */
package com.dorromex.yhyx.ui.fragment4.myfans

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_my_fans.*
import org.jetbrains.anko.startActivityForResult

class MyFansActivity : BaseActivity<MyFansContract.Present>(), MyFansContract.View {
    /**
     * Each call builds and attaches a new MyFansPresent, and this includes the calls made from the
     * refresh and load-more listeners.
     */
    override fun getMPresenter(): MyFansContract.Present {
        val p = MyFansPresent()
        p.attachView(this)
        return p
    }


    override fun initAll() {
        tv_title.text = "我的粉丝"

        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = MyFansAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                getMPresenter()?.getList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Saves the page reached before resetting to 1, so a failed refresh can restore
                // it; when no rows are loaded, 0 is saved.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                getMPresenter()?.getList(p)
            }
        })


        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val b = this@MyFansActivity.adapter?.getItem(position)
            startActivityForResult<UserPageActivity>(1, "user_id" to b?.user_id)
        }

    }

    override fun processLogic() {
        srl?.autoRefresh()
    }


    override fun getContext(): Context {
        return mContext
    }

    var p = 1
    private var pageBeforeRefresh = 0
    var adapter: MyFansAdapter? = null

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Rolls back the request. If pages up to 3 are loaded, a refresh sets p=1 and a failure
        // restores 3. A load-more from 3 to 4 that fails decrements p back to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_fans
    }

    override fun getList(mutableList: MutableList<MyFansBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
                // An empty later page undoes the load-more increment, so the next pull asks for
                // the same page again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }


}
