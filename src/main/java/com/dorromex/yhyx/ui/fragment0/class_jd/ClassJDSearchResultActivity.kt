/*
 * Runs a keyword search with a sort order and shows the results as a paged two-column grid. The
 * refresh and load-more listeners, the search button and the four sort tabs all end in a presenter
 * call with the current keyword, sort_type and page p. The view callbacks getJdAppSearch, onEmpty
 * and onError close both loading indicators and then adjust p, so p only stays advanced when a
 * page actually arrived. sort_type and p are shared state that every request reads, so a tab or
 * search click changes them first and then starts a refresh.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_search_result.*

class ClassJDSearchResultActivity : BaseActivity<ClassJdChildContract.Present>(), ClassJdChildContract.View {
    // Created empty in initAll and bound to rv; a refresh replaces its data and a load-more
    // appends to it.
    var adapter: ClassJdGridAdapter? = null
    // Only chooses the platform icon in processLogic; it is not sent with the search request.
    private var type = 1
    private var keyword = ""

    // Page number of the most recent request, starting at 1; the callbacks move it back when a
    // request brings nothing.
    var p = 1
    // Page p held before the latest refresh, or 0 if the grid was empty, so a failed refresh can
    // put p back.
    private var pageBeforeRefresh = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_search_result
    }

    override fun initAll() {
        // Missing extras fall back to type 1 and an empty keyword.
        type = intent?.getIntExtra("type", 1) ?: 1
        keyword = intent?.getStringExtra("keyword") ?: ""
        et_search_content.setText(keyword)
        // Called after setText so its first check sees the keyword passed in; the watcher it adds
        // only reacts to later edits.
        onTextChangedListener()
        rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = ClassJdGridAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_back.setOnClickListener {
            onBackPressed()
        }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request; onEmpty, onError and an empty getJdAppSearch result
                // at p > 1 each undo this step.
                p++
                mPresenter?.getJdAppSearch(keyword, sort_type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The tab highlight is only updated here, so a sort click shows its new state once
                // the refresh it starts begins.
                setPXStatus()
                // With pages 1 to 3 shown, p = 3 is saved; if the refresh then fails, p goes back
                // to 3 and the next load-more asks for page 4. With an empty grid, 0 is saved, so
                // the next load-more asks for page 1.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getJdAppSearch(keyword, sort_type, p)
            }
        })
        // Opens the detail screen with both the goods_id and the whole item at the tapped
        // position.
        adapter?.setOnItemClickListener { _, _, position ->
            val goodsId = this.adapter?.getItem(position)?.goods_id
            CommodityDetail2Activity().startCommodityDetailActivity(
                mContext,
                2,
                goodsId,
                null,
                null,
                null,
                this.adapter?.getItem(position),
                null,
                null,
                null,
                null
            )
        }

        iv_search_clear.setOnClickListener {
            et_search_content.setText("")
        }

        tv_search.setOnClickListener {
            // The keyword is kept in the field so that later refreshes and load-mores reuse it.
            keyword = et_search_content.text.toString()
            if (keyword.isEmpty()) {
                ToastUtils.showLong("请输入搜索内容")
                return@setOnClickListener
            }
            srl?.autoRefresh()
        }

        // Sort 0 has no direction, so tapping it again just reloads.
        ll_all.setOnClickListener {
            sort_type = 0

            srl?.autoRefresh()
        }

        ll_sold_num.setOnClickListener {
            // Tapping the active tab flips it between its two codes; tapping it from any other
            // sort selects the first code.
            when (sort_type) {
                5 -> sort_type = 6
                else -> sort_type = 5
            }

            srl?.autoRefresh()
        }

        ll_commission.setOnClickListener {
            when (sort_type) {
                3 -> sort_type = 4
                else -> sort_type = 3
            }

            srl?.autoRefresh()
        }

        ll_price.setOnClickListener {
            when (sort_type) {
                1 -> sort_type = 2
                else -> sort_type = 1
            }
            srl?.autoRefresh()
        }

    }

    // 0 is the default, 1 and 2 go with the price tab, 3 and 4 with commission, and 5 and 6 with
    // sold count.
    var sort_type = 0
    override fun processLogic() {
        // A type outside 1 to 5 leaves the icon unchanged.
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
        // Starts the first load, which runs onRefresh with p reset to 1.
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getList(mutableList: MutableList<JingDongBean>?) {
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Rolls back the p++ made by onLoadMore, so a retry asks for the same page rather than
        // skipping one. A failed refresh goes back to the last page still shown.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Same rollback as onEmpty, so a failed load-more at p = 4 leaves p at 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    // On page 1 the list replaces the grid, and an empty result shows the empty layout. On later
    // pages a non-empty result is appended.
    override fun getJdAppSearch(mutableList: MutableList<JingDongBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) {
            if (mutableList.isNullOrEmpty()) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else
                adapter?.setNewData(mutableList)
        } else {
            if (mutableList.isNullOrEmpty()) {
                // An empty later page means the end was reached, so p returns to the last page
                // that had items.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    override fun getMPresenter(): ClassJdChildContract.Present {
        return ClassJdChildPresent().apply { attachView(this@ClassJDSearchResultActivity) }
    }

    // Highlights the label of the tab that matches sort_type and greys the others. The active tab
    // gets one of two arrow images for its direction. Any other tab gets the neutral arrow. A
    // sort_type outside 0 to 6 changes nothing.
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
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px3)
            }
            2 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px2)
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
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px3)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)

            }
            6 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px2)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }

        }
    }

    private fun onTextChangedListener() {
        // Sets the clear button for the text already present, since the watcher below does not
        // fire for it.
        if (et_search_content.text.isNullOrEmpty()) {
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }

        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Hides the clear button whenever the field becomes empty, including after
            // iv_search_clear sets it to "".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

}
