/*
 * Shows a two-column grid of items fetched page by page from the url passed in the intent, through
 * ClassSNChildPresent.getListAd. Pull-to-refresh reloads page 1, and load-more increments p before
 * requesting. Each of getList, onEmpty and onError closes both spinners and steps p back when a
 * page brings nothing. Tapping a cell opens CommodityDetail2Activity with type 4, the item's
 * goods_id and its shop_id.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_class_sn_ad.*

class ClassSNAdActivity : BaseActivity<ClassSNChildContract.Present>(), ClassSNChildContract.View {
    // Page number of the latest request; it is 1 after a refresh.
    var p = 1
    // Page reached before the last refresh, or 0 if the list was empty then; a failed refresh
    // restores p to this value.
    private var pageBeforeRefresh = 0
    var adapter: ClassSNChildGridAdapter? = null
    var url = ""

    override fun getMPresenter(): ClassSNChildContract.Present {
        return ClassSNChildPresent().apply { attachView(this@ClassSNAdActivity) }
    }

    override fun getLayoutRes() = R.layout.activity_class_sn_ad

    override fun initAll() {
        url = intent.getStringExtra("url")
        tv_title.text = intent.getStringExtra("title")
        rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = ClassSNChildGridAdapter(mutableListOf())
        // Binding the adapter to rv lets setEmptyView in getList inflate layout_empty against this
        // RecyclerView.
        adapter?.bindToRecyclerView(rv)

    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p moves ahead before the request, and the callbacks undo it if that page fails
                // or comes back empty.
                p++
                mPresenter?.getListAd(url, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with three pages shown, p is 3, so 3 is kept. If the refresh fails, p
                // goes back to 3, and the next load-more asks for page 4, matching the data still
                // on screen.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getListAd(url, p)
            }

        })
        adapter?.setOnItemClickListener { adapter, view, i ->
            val item = this.adapter?.getItem(i)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, 4, item?.goods_id, null, null, item?.shop_id, null, null, null, null, null)
        }
    }

    override fun processLogic() {
        // The initial load goes through onRefresh, so the first page also records
        // pageBeforeRefresh.
        srl?.autoRefresh()
    }

    override fun getContext(): Context = mContext

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Here p equal to 1 is treated as a failed refresh, so the saved page comes back;
        // otherwise a failed load-more retreats one page.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<ClassSNChildBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list. An empty first page clears it and shows layout_empty.
        if (p == 1) {
            if (mutableList.isNullOrEmpty()) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList.isNullOrEmpty()) {
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }
}
