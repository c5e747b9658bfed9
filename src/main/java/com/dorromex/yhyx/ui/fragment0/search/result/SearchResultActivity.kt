/*
 * Shows paged product search results for the keyword and platform type passed in the intent, with
 * a presenter fetching each page. The refresh layout drives paging: refresh asks for page 1,
 * load-more asks for the next page. The presenter answers through search, onEmpty or onError, and
 * each of these stops both spinners. Each also rolls p back when nothing was added, so p always
 * matches the last page actually shown. Pressing search saves the keyword to history and starts a
 * fresh refresh.
 */
package com.dorromex.yhyx.ui.fragment0.search.result

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.util.SharedPrefsStrListUtil
import com.dorromex.yhyx.util.utilcode.KeyboardUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_search_result.*

/**
 * 搜索结果界面
 */
class SearchResultActivity : BaseActivity<SearchResultContract.Present>(), SearchResultContract.View {

    private var type = 1
    private var keyword = ""
    // Current 1-based page. Load-more raises it before the request, and a failed or empty reply
    // lowers it again.
    private var p = 1
    // Page to restore if a refresh returns nothing or fails. It is 0 when the list was empty
    // before the refresh.
    private var pageBeforeRefresh = 0
    var adapter: SearchResultAdapter? = null
    override fun getMPresenter(): SearchResultContract.Present {
        var present = SearchResultPresent()
        present.attachView(this)
        return present
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_search_result
    }

    override fun initAll() {
        // A missing type falls back to 1, which picks the first icon in processLogic.
        type = intent?.getIntExtra("type", 1) ?: 1
        keyword = intent?.getStringExtra("keyword") ?: ""

        et_search_content.setText(keyword)
        onTextChangedListener()

        rv.layoutManager = LinearLayoutManager(mContext)
        var data: MutableList<CommodityBean> = mutableListOf()
        adapter = SearchResultAdapter(data)
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_back.setOnClickListener {
            onBackPressed()
        }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so search() sees p > 1 and appends. For example,
                // p goes from 2 to 3, and if page 3 comes back empty, p returns to 2.
                p++

                mPresenter?.search(keyword, type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with three pages loaded, 3 is saved here. If this refresh errors, p ==
                // 1 sends p back to 3, so the next load-more still asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.search(keyword, type, p)
            }

        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = this@SearchResultActivity.adapter?.getItem(position)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, item?.type, item?.id, item?.estimate_commission, item?.coupon_share_url)
        }
        iv_search_clear.setOnClickListener {
            et_search_content.setText("")
        }
        tv_search.setOnClickListener {
            val str = et_search_content.text.toString()
            if (str.isEmpty()) {
                ToastUtils.showLong("请输入搜索内容")
                return@setOnClickListener
            }
            // The keyword is updated before autoRefresh so that onRefresh searches the new text.
            keyword = str
            saveHistory(str)
            // Triggers onRefresh, which restarts from page 1 and replaces the list.
            srl?.autoRefresh()
        }
    }

    override fun processLogic() {
        //根据type改变搜索框的icon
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

        // Initial load. autoRefresh fires onRefresh, which requests page 1.
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Only a refresh leaves p at 1, because load-more always raises p to at least 2. So this
        // branch undoes a refresh and the other branch undoes a load-more.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun search(mutableList: MutableList<CommodityBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list. An empty first page clears the old results and shows the
        // empty layout.
        if (p == 1) {
            if (mutableList == null || mutableList?.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList?.size == 0) {
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page number again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    /**
     * 监听文字变化
     */
    private fun onTextChangedListener() {
        // Sets the starting visibility here because the watcher is added after setText in initAll,
        // so it never sees that text.
        if (et_search_content.text == null || et_search_content.text.length == 0) {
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
                if (s == null || s.isEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * 保存搜索记录
     */
    private fun saveHistory(content: String) {
        KeyboardUtils.hideSoftInput(this)
        val searchHistory = SharedPrefsStrListUtil.getStrListValue(mContext, "search_history")
        val filter1 = searchHistory.toMutableList()
        // Moves an existing entry to the end. The list keeps each keyword once, with the latest
        // search last.
        if (filter1.contains(content)) {
            filter1.remove(content)
            filter1.add(content)
        } else {
            filter1.add(content)
        }
        val toList = filter1.toList()
        // Writes the whole updated list back under the same key it was read from.
        SharedPrefsStrListUtil.putStrListValue(mContext, "search_history", filter1)
    }

}
