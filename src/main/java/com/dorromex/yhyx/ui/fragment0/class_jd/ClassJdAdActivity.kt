/*
 * Shows a paged two-column grid of JingDongBean items, fetched by POSTing a page number "p" to a
 * URL taken from the launching intent, with pull-to-refresh and load-more. initAll reads the
 * intent and binds the adapter, setListener wires the gestures and item taps, and processLogic
 * starts the first load through autoRefresh. The field p is shared between the gesture listeners
 * and the network callback. The listeners move p before each request, and the callback either
 * keeps it, replaces or appends the data, or rolls p back when a page is empty or fails.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.net.Net
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ClassJdAdActivity: BaseActivity2() {

    /**
     * Current page, 1-based; it is raised before a load-more request and lowered again if that
     * page comes back empty or fails.
     */
    var p = 1
    /**
     * Page to restore if a refresh fails; it is 0 when nothing had been loaded before the refresh.
     */
    private var pageBeforeRefresh = 0
    var url = ""

    var adapter: ClassJdGridAdapter? = null
    override fun initAll() {

        // The "url" extra is required; if it is missing, `!!` throws a NullPointerException.
        url = intent.getStringExtra("url")!!
        findViewById<TextView>(R.id.tv_title).setText(intent.getStringExtra("title") ?: "")

        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(mContext, 2)
        adapter = ClassJdGridAdapter(
            mutableListOf<JingDongBean>()
        )
        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv))

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++

                getList(url, p)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

                // Example: after pages 1 to 3 have loaded, p is 3, so pageBeforeRefresh becomes 3
                // and a failed reload puts p back to 3 instead of leaving it at 1.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                getList(url, p)

            }
        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item: JingDongBean? = this@ClassJdAdActivity.adapter?.getItem(position)
            // The item's own type is passed on, so the detail screen opens in whatever mode the
            // bean carries.
            CommodityDetail2Activity().startCommodityDetailActivity(
                mContext,
                type = item?.type,
                id = item?.goods_id,
                jingDongBean = item
            )
        }

    }

    override fun processLogic() {

        // autoRefresh fires onRefresh, which makes the first request; there is no separate initial
        // call.
        findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_class_sn_ad
    }

    fun getList(url: String, page: Int) {
        Net.post(mContext, url,
            mapOf(
                "p" to page
            ),
            object : Net.Callback(mContext, false) {
                override fun onSuccess(t: Any?) {
                    // The untyped response is written back to JSON text and parsed into beans;
                    // parseArray can yield null, which the checks below treat like an empty list.
                    val list = JSON.parseArray(JSON.toJSONString(t), JingDongBean::class.java)
                    // Both indicators are stopped because the callback does not know which gesture
                    // started the request.
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()

                    // This branches on the field p rather than the page argument, so a refresh
                    // replaces the data and a load-more appends to it.
                    if (p == 1) {
                        if (null == list || list.isEmpty()) {
                            adapter?.setNewData(mutableListOf<JingDongBean>())
                            adapter?.setEmptyView(R.layout.layout_empty)
                        } else {
                            adapter?.setNewData(list)
                        }

                    } else {
                        if (null == list || list.isEmpty()) {
                            // no more data: step back to the last loaded page
                            p--
                        } else {
                            adapter?.addData(list!!)
                        }
                    }



                }

                override fun onError(apiException: Throwable?) {

                    // Example: a load-more from p = 3 sets p to 4, and if it fails p returns to 3;
                    // a failed page-1 request restores pageBeforeRefresh instead.
                    p = if (page == 1) pageBeforeRefresh else p - 1

                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()


                }

            })
    }

}
