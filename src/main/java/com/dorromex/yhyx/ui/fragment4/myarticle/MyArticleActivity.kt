/*
 * Shows a paged list of the user's works under a header with two entry links and a total count.
 * Pull-to-refresh and load-more on the SmartRefreshLayout change the page index p and ask the
 * presenter for that page. The presenter answers through getList, onEmpty or onError. Each of
 * these stops the refresh animations, then replaces or appends adapter data or rolls p back.
 * setListener needs the header views that initAll inflates; if they are still null, the ?. calls
 * attach no click handlers.
 */
package com.dorromex.yhyx.ui.fragment4.myarticle

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment3.popularizeworks.PopularizeWorksActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.ui.fragment4.myspread.MySpreadActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.jetbrains.anko.startActivityForResult

class MyArticleActivity : BaseActivity<MyArticleContract.Present>(), MyArticleContract.View {
    /**
     * One-based index of the last page requested; it is raised before load-more and reset to 1 on
     * refresh.
     */
    var p = 1
    /**
     * Page reached before the latest refresh, restored when that refresh fails or is empty.
     * Example: after pages 1 to 3 are loaded, p is 3; a refresh sets this to 3 and p to 1; on
     * error p goes back to 3, so the next load-more asks for page 4.
     */
    private var pageBeforeRefresh = 0
    var adapter: MyArticleAdapter? = null
    var headerView: View? = null
    var ll_spread_article: LinearLayout? = null
    var ll_my_spread: LinearLayout? = null

    override fun getMPresenter(): MyArticleContract.Present {
        val present = MyArticlePresent()
        present.attachView(this)
        return present
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_title).text = "我的作品"
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext)
        // Starts empty; the first autoRefresh fills it.
        adapter = MyArticleAdapter(mutableListOf())
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv))
        initHeaderView()
        // Header inflated in initHeaderView, so initHeaderView must run before this line.
        adapter?.addHeaderView(headerView)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter.getList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // With no rows loaded there is no earlier page to return to, so 0 is kept.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter.getList(p)
            }
        })
        ll_spread_article?.setOnClickListener {
            startActivityForResult<PopularizeWorksActivity>(1)
        }
        ll_my_spread?.setOnClickListener {
            startActivityForResult<MySpreadActivity>(2)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            startActivityForResult<VideoDetailActivity>(1, "id" to item?.id)
        }
    }

    override fun processLogic() {
        // Starts the first request through onRefresh, so the initial load uses the same path as
        // pull-to-refresh.
        findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_article
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // p == 1 means the failed request was a refresh, so the earlier page is restored;
        // otherwise the load-more increment is undone.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(myArticleBean: MyArticleBean?) {
        val data = myArticleBean?.list
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // Page 1 replaces the whole list, so a refresh with no rows clears it instead of keeping
        // stale items.
        if (p == 1) {
            if (data != null && data.size != 0) {
                adapter?.setNewData(data)
            } else {
                adapter?.setNewData(mutableListOf())
            }
        } else {
            // Later pages are appended; an empty page adds nothing.
            if (data != null && data.size != 0) {
                adapter?.addData(data)
            } else {
                // No more pages: roll the page index back
                p--
            }
        }
        // The total comes from the response, not from the adapter size, and shows 0 when the bean
        // or count is null.
        findViewById<TextView>(R.id.tv_count).text = (myArticleBean?.count ?: 0).toString()
    }

    fun initHeaderView(){
        // Inflated with no parent; it is attached only when the adapter adds it as a header.
        headerView = layoutInflater!!.inflate(R.layout.header_my_article, null)
        ll_spread_article = headerView?.findViewById(R.id.ll_spread_article)
        ll_my_spread = headerView?.findViewById(R.id.ll_my_spread)
    }
}
