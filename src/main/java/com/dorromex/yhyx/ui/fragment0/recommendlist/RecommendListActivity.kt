/*
 * Shows a paged list of recommended products with pull-to-refresh and load-more. The page counter
 * p is shared between two places. The refresh and load-more listeners set p before asking the
 * presenter for that page. The view callbacks close both spinners and roll p back when a request
 * brings nothing. A response for page 1 replaces the adapter data, or shows an empty view if there
 * is none, while later pages are appended. processLogic starts the first load, and tapping a row
 * opens the product detail with that row's fields.
 */
package com.dorromex.yhyx.ui.fragment0.recommendlist

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.selection.ProductRecommendListAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_my_fans.*

class RecommendListActivity : BaseActivity<RecommendListContract.Present>(), RecommendListContract.View {

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_fans
    }

    override fun getMPresenter(): RecommendListContract.Present {
        val p = RecommendListPresent()
        // The view is attached before the presenter is returned, so its callbacks can reach this
        // activity.
        p.attachView(this)
        return p
    }

    override fun initAll() {
        tv_title.text = "为您推荐"
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = ProductRecommendListAdapter(mutableListOf())
        // The adapter is bound to the RecyclerView here, so a later setEmptyView has a list to
        // show in.
        adapter?.bindToRecyclerView(rv)
    }

    var adapter: ProductRecommendListAdapter? = null
    // Holds the page most recently requested.
    var p = 1
    private var pageBeforeRefresh = 0
    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. onEmpty, onError or an empty result
                // undo it, so the next load-more asks for the same page again. A failed refresh
                // goes back to the last page still shown.
                p++
                mPresenter?.getProductRecommendList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // If pages 1 to 3 are shown (p = 3), pageBeforeRefresh becomes 3. With an empty
                // list it becomes 0.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getProductRecommendList(p)
            }
        })
        adapter?.setOnItemClickListener { adapter, view, i ->
            var item = this@RecommendListActivity.adapter?.getItem(i)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, item?.type, item?.id, item?.estimate_commission, coupon_share_url = item?.coupon_share_url, goods_sn = item?.goods_sn, zs_duo_id = item?.zs_duo_id)

        }
    }

    override fun processLogic() {
        // autoRefresh fires onRefresh, which requests page 1.
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }


    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // After a failed refresh on an empty list, p becomes 0. The next load-more then asks for
        // page 1, which the success path treats as a first page and so replaces the data.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getProductRecommendList(mutableList: MutableList<CommodityBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // p is 1 both after a refresh and after a load-more that started from 0.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
                return
            }
            adapter?.setNewData(mutableList)
        } else {
            if (mutableList == null || mutableList.size == 0) {
                p--
                return
            }
            adapter?.addData(mutableList)
        }
    }
}
