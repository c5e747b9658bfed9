/*
 * Shows a paged two-column grid of PddBean items loaded from the URL and title passed in the
 * intent. The refresh and load-more listeners and the callbacks in getList share the page counter
 * p. The callbacks roll p back when a page comes back empty or fails, so the counter matches what
 * is shown. processLogic starts an auto-refresh, which makes the first load go through the same
 * refresh path. initAll has to create the adapter before setListener runs, or the item click
 * listener is attached to null and silently skipped.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.selection.pdd.PddBean
import com.dorromex.yhyx.ui.fragment0.selection.pdd.PddGridAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ClassPddAdActivity : BaseActivity2() {
    var url = ""
    /**
     * Current page, starting at 1. It is raised before each load-more request.
     */
    var p = 1
    /**
     * The page reached before a refresh started. It is 0 when nothing was shown. A failed refresh
     * restores p from it.
     */
    private var pageBeforeRefresh = 0
    var adapter: PddGridAdapter? = null


    override fun getLayoutRes(): Int {
        return R.layout.activity_class_sn_ad
    }

    override fun initAll() {
        url = intent.getStringExtra("url")
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(mContext, 2)
        adapter = PddGridAdapter(arrayListOf())
        // The adapter is bound to the RecyclerView so that the layout-id form of setEmptyView can
        // inflate into it.
        adapter?.bindToRecyclerView(findViewById(R.id.rv))
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackPressed()
        }
        findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: with two pages shown, p becomes 3 and page 3 is requested.
                p++
                getList(url, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: three pages shown means p is 3, so 3 is saved. If the refresh fails, p
                // returns to 3 and load-more continues from page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                getList(url, p)
            }
        })

        adapter?.setOnItemClickListener { _, _, position ->
            val item: PddBean? = this@ClassPddAdActivity.adapter?.getItem(position)
            // Opens the detail screen with type 3, the item's id and its goods_sn.
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, 3, item?.id, goods_sn = item?.goods_sn)
        }
    }

    override fun processLogic() {
        // Triggers onRefresh, which loads page 1.
        findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
    }

    /**
     * 获取商品列表
     */
    fun getList(url: String, page: Int) {
        val params = mapOf("p" to page)
        Net.post(mContext, url, params, object : Net.Callback(mContext, false) {
            override fun onSuccess(response: Any?) {
                val list = JSON.parseArray(JSON.toJSONString(response), PddBean::class.java)
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                // When p is 1 the list is replaced. Any other page is appended.
                if (p == 1) {
                    if (!list.isNullOrEmpty()) {
                        adapter?.setNewData(list)
                    } else {
                        // An empty first page clears the old items and shows the empty layout.
                        adapter?.setNewData(arrayListOf())
                        adapter?.setEmptyView(R.layout.layout_empty)
                    }
                } else {
                    if (!list.isNullOrEmpty()) {
                        adapter?.addData(list)
                    } else {
                        // Example: if page 4 comes back empty, p drops to 3, so the next load-more
                        // asks for page 4 again.
                        p -= 1
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                // Both spinners are stopped, whichever action started the request.
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                // The page that failed is undone, so the next load-more asks for it again. A failed
                // refresh keeps the pages already shown.
                p = if (page == 1) pageBeforeRefresh else p - 1
            }
        })
    }
}
