/*
 * Shows a paged list of notices of one type, chosen by the "type" intent extra, in a
 * pull-to-refresh layout that also loads more pages. A refresh asks the presenter for page 1 and a
 * load-more asks for the next page. The presenter answers through noticeInfo or onError, and both
 * stop the refresh and load animations. The fields p and pageBeforeRefresh are shared between the
 * listeners and these callbacks, so that a page number can be rolled back after an empty or failed
 * load. Tapping a row opens NewsDetailActivity with that row's content and photo.
 */
package com.dorromex.danwan.ui.fragment1.newslist

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.notification.NewsDetailActivity
import com.dorromex.yhyx.ui.fragment0.notification.newslist.NewsListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_news_list.*
import org.jetbrains.anko.startActivity

/**
 * 消息通知列表
 *
 */
class NewsListActivity : BaseActivity<NewsListContract.Presnet>(), NewsListContract.View {
    var adapter: NewsListAdapter? = null
    /**
     * Page number, starting at 1. It is raised before a load-more request and lowered again if
     * that page comes back empty or fails; a failed refresh goes back to the page shown before it.
     */
    var p = 1
    /**
     * Page that onError restores when a refresh fails; it is 0 if the list was empty when the
     * refresh began.
     */
    private var pageBeforeRefresh = 0
    var type = 1

    override fun initAll() {
        // A missing intent or extra gives type 1; any type other than 1, 2 or 3 leaves the title
        // text untouched.
        type = intent?.getIntExtra("type", 1) ?: 1
        if (type == 1) {
            tv_title.text = "官方通知"
        } else if (type == 2) {
            tv_title.text = "免单兑换通知"
        } else if (type == 3) {
            tv_title.text = "银河私信"
        }
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = NewsListAdapter(ArrayList())
        // The adapter starts empty; binding it to rv is what later lets setEmptyView inflate its
        // layout into the list.
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with data on screen at page 3 this stores 3, so a failed refresh
                // resumes paging from 3 and not 1.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.noticeInfo(type, p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.noticeInfo(type, p)
            }

        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            var bean = this@NewsListActivity.adapter?.getItem(position)
            var photo: String? = null
            if (bean != null) {
                photo = bean.photo
            }
            startActivity<NewsDetailActivity>(
                "content" to bean?.content,
                "photo" to photo
            )
        }
    }

    override fun processLogic() {
        // Triggers onRefresh, so the first load takes the same path as a manual refresh, with p =
        // 1.
        srl?.autoRefresh()
    }

    override fun getContext(): Context = mContext

    override fun noticeInfo(mutableList: MutableList<NewsListBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the data and shows the empty layout when nothing comes back; later pages
        // append. An empty later page lowers p, so with p at 3 it drops to 2 and the next
        // load-more asks for 3 again.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList())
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

    /**
     * Only stops the animations; p is left as it is.
     */
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
    }

    override fun onError() {
        // Example: a refresh started at page 4 fails and p returns to 4; a load-more to page 5
        // fails and p drops back to 4.
        if (p == 1) p = pageBeforeRefresh else p--
        srl?.finishRefresh()
        srl?.finishLoadMore()
    }

    override fun getMPresenter(): NewsListContract.Presnet {
        // This local p hides the page field; the presenter is attached to this view before it is
        // returned.
        var p = NewsListPresent()
        p.attachView(this)
        return p
    }

    override fun getLayoutRes(): Int = R.layout.activity_news_list
}
