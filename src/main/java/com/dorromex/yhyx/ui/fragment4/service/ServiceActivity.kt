/*
 * Shows a paged list of service entries as plain strings, requested through the presenter with
 * type 0 and refreshed or extended by pull-to-refresh and load-more on srl. The page counter p is
 * shared between the listeners and the callbacks: the listeners change p before each request, and
 * the callbacks either render the result or roll p back so the next request asks for the same page
 * again. Tapping an entry opens one of two detail screens and passes the entry text as the "title"
 * extra.
 */
package com.dorromex.yhyx.ui.fragment4.service

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_service.*
import org.jetbrains.anko.startActivity

class ServiceActivity : BaseActivity<ServiceContract.Present>(), ServiceContract.View {

    /**
     * Page last requested; 1 means the list is being replaced rather than extended.
     */
    var p = 1
    /**
     * Page reached before a pull-to-refresh, restored if that refresh fails; 0 when the list was
     * empty.
     */
    private var pageBeforeRefresh = 0
    var adapter: ServiceAdapter? = null

    override fun getList(mutableList: MutableList<String>?) {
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
                // No more items: step back so the next load-more retries this page.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Example: after pages 1 to 3, p is 3; a refresh saves 3 and sets p to 1, so a failure
        // restores 3 and the next load-more asks for page 4.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getMPresenter(): ServiceContract.Present {
        return ServicePresent().apply { attachView(this@ServiceActivity) }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun initAll() {
        tv_title.text = "客服"
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = ServiceAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.getList(0, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(0, p)
            }
        })

        adapter?.setOnItemClickListener { _, _, i ->
            val item = this@ServiceActivity.adapter?.getItem(i)
            // The official group entry opens an image page, the others open contact details
            when (item) {
                "官方群" -> {
                    startActivity<ServiceActivity3>("title" to item)
                }
                else -> {
                    startActivity<ServiceActivity2>("title" to item)
                }
            }
        }
    }

    override fun processLogic() {
        mPresenter?.getList(0, p)
    }

    override fun getList2(mutableList: MutableList<ServiceBean>?) {

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_service
    }
}
