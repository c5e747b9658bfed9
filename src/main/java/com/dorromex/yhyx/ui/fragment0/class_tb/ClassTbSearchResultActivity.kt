/*
 * Shows a two-column grid of goods search results for a keyword taken from the intent, with sort
 * tabs and pull-to-refresh and load-more paging. Each new search, sort change and the first load
 * go through srl.autoRefresh(), whose onRefresh resets page p to 1 and asks the presenter for
 * results. onLoadMore increments p and requests the next page. The presenter answers through
 * getList, onEmpty or onError, which stop the srl animations and then replace or append the
 * adapter data, or roll p back. sort_type is shared by the tab handlers, setPXStatus and every
 * request, and the adapter made in initAll must exist before setListener attaches its item click
 * listener.
 */
package com.dorromex.yhyx.ui.fragment0.class_tb

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaoBaoGridAdapter
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaoBaoPresent
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaobaoBean
import com.dorromex.yhyx.ui.fragment0.selection.taobao.TaobaoContract
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_search_result.*

class ClassTbSearchResultActivity : BaseActivity<TaobaoContract.Present>(), TaobaoContract.View {

    // Created in initAll with an empty list and bound to rv; getList replaces or appends its data.
    var adapter: TaoBaoGridAdapter? = null
    // Platform code from the intent, default 1; only used to pick the search icon in processLogic,
    // where values outside 1..5 leave the icon unchanged.
    private var type = 1
    private var keyword = ""
    // 0 is the default order; 1/2, 3/4 and 5/6 are the two directions for sold count, commission
    // and price, and each tab toggles within its own pair.
    var sort_type = 0
    // 1-based page last requested; it is incremented before a load-more request and rolled back if
    // that page brings nothing.
    var p = 1
    // Page that was showing when the last refresh began, or 0 if the list was empty; onEmpty and
    // onError restore p from it when a refresh fails.
    private var pageBeforeRefresh = 0
    override fun getLayoutRes(): Int {
        return R.layout.activity_search_result
    }

    override fun getMPresenter(): TaobaoContract.Present {
        // Attaching the view here lets the presenter's callbacks reach this activity.
        var p = TaoBaoPresent()
        p.attachView(this)
        return p
    }

    override fun initAll() {
        type = intent?.getIntExtra("type", 1) ?: 1
        keyword = intent?.getStringExtra("keyword") ?: ""
        // Shows the incoming keyword in the box before the watcher is added, so
        // onTextChangedListener can set the clear button from it.
        et_search_content.setText(keyword)
        onTextChangedListener()
        rv.layoutManager = GridLayoutManager(mContext, 2)
        val list = ArrayList<TaobaoBean>()
        adapter = TaoBaoGridAdapter(list)
        adapter?.bindToRecyclerView(rv)

    }

    override fun setListener() {
        iv_back.setOnClickListener { onBackPressed() }

        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Request page p+1; getList, onEmpty or onError decrement p again if nothing comes
                // back.
                p++
                mPresenter?.tbGoodsSearch(0, keyword, sort_type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Done on each refresh because every tab handler ends in autoRefresh, so the
                // highlight follows the new sort_type.
                setPXStatus()
                // Example: three pages shown, p=3, so pageBeforeRefresh=3; if the refresh fails, p
                // returns to 3 and the next load-more asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                // The first argument is 0 on every request here, whatever type holds.
                mPresenter?.tbGoodsSearch(0, keyword, sort_type, p)
            }
        })


        // The lambda's adapter parameter shadows the field, so the item is read through
        // this.adapter; null item fields are passed on as they are.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)
            CommodityDetail2Activity().startCommodityDetailActivity(
                mContext, item?.type, item?.goods_id, item?.estimate_commission, item?.coupon_share_url
            )
        }

        iv_search_clear.setOnClickListener { et_search_content.setText("") }

        tv_search.setOnClickListener {
            // The keyword changes only when search is tapped, not while typing; empty input shows
            // a toast and sends no request.
            keyword = et_search_content.text.toString()
            if (keyword.isEmpty()) {
                ToastUtils.showLong("请输入搜索内容")
                return@setOnClickListener
            } else {
                srl?.autoRefresh()
            }
        }

        ll_all.setOnClickListener {
            // Choosing the default order always sets 0, with no toggle.
            sort_type = 0
            srl?.autoRefresh()
        }

        ll_sold_num.setOnClickListener {
            // Example: from 0 or another tab, a tap gives 1, the next tap gives 2, and the one
            // after that gives 1 again.
            when (sort_type) {
                1 -> {
                    sort_type = 2
                }
                2 -> {
                    sort_type = 1
                }
                else -> {
                    sort_type = 1
                }
            }
            srl?.autoRefresh()
        }

        ll_commission.setOnClickListener {
            // Same toggle as the sold-count tab, on the pair 3/4.
            when (sort_type) {
                3 -> {
                    sort_type = 4
                }
                4 -> {
                    sort_type = 3
                }
                else -> {
                    sort_type = 3
                }
            }
            srl?.autoRefresh()
        }

        ll_price.setOnClickListener {
            // Same toggle on the pair 5/6.
            when (sort_type) {
                5 -> {
                    sort_type = 6
                }
                6 -> {
                    sort_type = 5
                }
                else -> {
                    sort_type = 5
                }
            }
            srl?.autoRefresh()
        }
    }

    override fun processLogic() {
        when (type) {
            1 -> {
                iv_search_icon.setImageResource(R.drawable.icon_pt_tb)
            }
            2 -> {
                iv_search_icon.setImageResource(R.drawable.icon_pt_jd)
            }
            3 -> {
                iv_search_icon.setImageResource(R.drawable.icon_pt_pdd)
            }
            4 -> {
                iv_search_icon.setImageResource(R.drawable.icon_pt_snyg)
            }
            5 -> {
                iv_search_icon.setImageResource(R.drawable.icon_pt_tm)
            }
        }

        // Starts the first load through onRefresh, so the page and highlight setup runs the same
        // way as for later searches.
        srl?.autoRefresh()

    }

    override fun getContext(): Context {
        return mContext
    }

    // Undoes the increment from onLoadMore so the next load-more retries the same page. After a
    // refresh, p goes back to the last page still shown.
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    // Rolls back p the same way onEmpty does.
    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(list: MutableList<TaobaoBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // p==1 means a refresh answered, so the list is replaced; an empty result clears the list
        // and shows the empty layout.
        if (p == 1) {
            if (list == null || list.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(list)
            }
        } else {
            // An empty later page undoes the load-more increment, so the next load-more asks for
            // the same page again.
            if (list == null || list.size == 0) {
                p--
            } else {
                adapter?.addData(list)
            }
        }
    }

    // Sets the clear button for the starting text, then keeps it shown only while the box has
    // text.
    private fun onTextChangedListener() {
        if (et_search_content.text.isNullOrEmpty()) {
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }
        })
    }

    // The active tab's text gets color_c49e6e and the others get color_text28; its arrow shows
    // sx_icon_px3 for the odd sort value and sx_icon_px2 for the even one, and inactive arrows
    // show sx_icon_px1. Values outside 0..6 change nothing.
    fun setPXStatus() {
        when (sort_type) {
            0 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
            }
            1 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px3)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            2 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px2)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            3 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px3)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
            }
            4 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px2)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
            }
            5 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))
                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px3)
            }
            6 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))
                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px2)
            }
        }
    }
}
