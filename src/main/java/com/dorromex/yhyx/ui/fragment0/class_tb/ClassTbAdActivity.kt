/*
 * Shows a two-column grid of goods, fetched page by page from a URL and title that come from the
 * launching intent. Pull-to-refresh resets the page counter p to 1, and load-more advances it.
 * Both then call getList, whose callbacks replace or append the adapter data and roll p back when
 * a page fails or comes back empty. processLogic fills the list through this same refresh path.
 */
package com.dorromex.yhyx.ui.fragment0.class_tb

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaoBaoGridAdapter
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaobaoBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ClassTbAdActivity : BaseActivity2() {
    override fun getLayoutRes(): Int = R.layout.activity_class_sn_ad

    var adapter: TaoBaoGridAdapter? = null

    /**
     * Current page number. Load-more raises it before each request, and getList's callbacks may
     * lower it again.
     */
    var p = 1
    // Last page shown before a refresh, or 0 when nothing was shown.
    private var pageBeforeRefresh = 0
    /**
     * Endpoint for every page request, read from the intent in initAll.
     */
    var url = ""
    override fun initAll() {
        url = intent.getStringExtra("url")
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")

        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(getMContext(), 2)
        adapter = TaoBaoGridAdapter(mutableListOf())
        adapter?.bindToRecyclerView(findViewById(R.id.rv))
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                getList(url, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with pages 1 to 3 shown, p is 3, so 3 is saved and p becomes 1. If that
                // refresh fails, p returns to 3 and the next load-more asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                getList(url, p)
            }
        })
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The callback parameter named adapter shadows the field, so the field must be
                // reached through this@ClassTbAdActivity. If there is no item, nulls are passed on
                // to the detail screen.
                val item = this@ClassTbAdActivity.adapter?.getItem(i)
                CommodityDetail2Activity().startCommodityDetailActivity(getMContext(), item?.type, item?.goods_id, item?.estimate_commission, item?.coupon_share_url)
            }

        })
    }

    override fun processLogic() {
        // autoRefresh fires onRefresh, which loads page 1.
        findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
    }

    fun getList(url: String, page: Int) {
        // Sends the page as the p field, then parses the untyped response, re-serialized to JSON
        // text, as a TaobaoBean list.
        Net.post(getMContext(), url, mapOf("p" to page), object : Net.Callback(getMContext(), false) {
            override fun onSuccess(t: Any?) {
                val list = JSON.parseArray(JSON.toJSONString(t), TaobaoBean::class.java)
                // Both indicators are finished because the same callback serves refresh and
                // load-more.
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                // The branch follows the field p at response time, not the page argument.
                when (p) {
                    1 -> {
                        // An empty first page clears the old items and shows the empty layout.
                        if (list == null || list.size == 0) {
                            adapter?.setNewData(mutableListOf())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewData(list)
                        }
                    }
                    else -> {
                        // no more data: step the page counter back
                        if (list == null || list.size == 0) {
                            // Example: if page 4 comes back empty, p returns to 3, so the next
                            // load-more asks for page 4 again.
                            p--
                        } else {
                            adapter?.addData(list)
                        }
                    }
                }
            }

            override fun onError(apiException: Throwable?) {
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
                // After a failed load-more, p goes back to the last page that loaded. The next
                // load-more asks for the failed page again. After a failed refresh, p goes back to
                // the last page still shown.
                if (page > 1) p-- else p = pageBeforeRefresh
            }

        })
    }
}
