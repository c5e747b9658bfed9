/*
 * Shows a two-column grid of search results for a keyword taken from the starting intent, with
 * paging, sort toggles and a search box for changing the keyword. Every reload goes through the
 * refresh layout: the search button, the sort clicks and processLogic all call autoRefresh, and
 * its onRefresh handler restyles the sort bar, resets p to 1 and asks the presenter for that page.
 * The presenter answers through getList, onEmpty or onError. Each of these stops both spinners
 * and, for a later page that brings nothing, steps p back. Every request reads keyword, sort_type
 * and p.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_search_result.*

class ClassSNSearchResultActivity : BaseActivity<ClassSNChildContract.Present>(), ClassSNChildContract.View {

    // Read from the intent's "type" extra with a default of 1. processLogic maps only 1 to 5 to an
    // icon, so any other value leaves the icon from the layout.
    private var type = 1//平台类型

    // Changes only when the search button is pressed with non-empty text, so typing alone never
    // alters the next request.
    private var keyword = ""
    var adapter: ClassSNChildGridAdapter?=null
    // Page of the latest request. It is reset to 1 on each refresh.
    var p = 1//页码

    // Each directional button switches between its own pair and starts at the first value of the
    // pair when another sort was active, e.g. sales 1 -> 2 -> 7 -> 2, then price 2 -> 3.
    var sort_type = 1//排序方式 1综合 2/7销量 3/4价格 6/8佣金


    override fun getLayoutRes(): Int {
        return R.layout.activity_search_result
    }

    // The activity is attached as the view before the presenter is returned, so results from the
    // first request can reach it.
    override fun getMPresenter(): ClassSNChildContract.Present {
        val present = ClassSNChildPresent()
        present.attachView(this)
        return present
    }

    // The extras and the search text are set before onTextChangedListener runs, so its first
    // visibility check already sees the initial keyword. The adapter starts empty and getList
    // fills it later.
    override fun initAll() {
        type = intent?.getIntExtra("type", 1)?:1
        keyword = intent?.getStringExtra("keyword")?:""
        et_search_content.setText(keyword)
        onTextChangedListener()
        rv.layoutManager=GridLayoutManager(mContext,2)
        var goods_list: MutableList<ClassSNChildBean> = ArrayList()
        adapter = ClassSNChildGridAdapter(goods_list)
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_back.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is raised before the request. If that page comes back empty or fails, getList,
                // onEmpty or onError lower it again, so the next load-more asks for the same page.
                p++
                mPresenter?.snGoodsSearch(keyword, sort_type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The sort bar is styled here rather than in each sort click, so it matches
                // whatever sort_type is current when any autoRefresh fires.
                setPXStatus()
                p = 1
                mPresenter?.snGoodsSearch(keyword, sort_type, p)
            }
        })
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            var item = this@ClassSNSearchResultActivity.adapter?.getItem(position)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, 4, item?.goods_id, shop_id = item?.shop_id)
        }
        iv_search_clear.setOnClickListener {
            // Only empties the box. keyword and the results on screen stay until a new search is
            // made.
            et_search_content.setText("")
        }
        tv_search.setOnClickListener {
            val input = et_search_content.text.toString()
            // An empty box shows a toast and keeps the previous keyword. Input made only of spaces
            // still passes this check.
            if (input.length == 0) {
                ToastUtils.showLong("请输入搜索内容")
                return@setOnClickListener
            }
            keyword = input
            srl?.autoRefresh()
        }
        // Combined sort has no direction, so repeated clicks keep sort_type at 1 and only reload.
        ll_all.setOnClickListener {
            sort_type = 1
            srl?.autoRefresh()
        }
        ll_sold_num.setOnClickListener {
            when (sort_type) {
                2 -> sort_type = 7
                7 -> sort_type = 2
                else -> {
                    sort_type = 2
                }
            }
            srl?.autoRefresh()
        }
        ll_commission.setOnClickListener {
            when (sort_type) {
                6 -> sort_type = 8
                8 -> sort_type = 6
                else -> {
                    sort_type = 6
                }
            }
            srl?.autoRefresh()
        }
        ll_price.setOnClickListener {
            when (sort_type) {
                3 -> sort_type = 4
                4 -> sort_type = 3
                else -> {
                    sort_type = 3
                }
            }
            srl?.autoRefresh()
        }
    }

    // This autoRefresh triggers the first load. Without it, nothing is fetched until the user
    // pulls or searches.
    override fun processLogic() {
        when (type) {
            1 -> iv_search_icon.setImageResource(R.drawable.icon_pt_tb)
            2 -> iv_search_icon.setImageResource(R.drawable.icon_pt_jd)
            3 -> iv_search_icon.setImageResource(R.drawable.icon_pt_pdd)
            4 -> iv_search_icon.setImageResource(R.drawable.icon_pt_snyg)
            5 -> iv_search_icon.setImageResource(R.drawable.icon_pt_tm)
        }
        srl?.autoRefresh()
    }


    override fun getContext(): Context {
        return mContext
    }

    // Both spinners are stopped on every result, because this one callback serves both refresh and
    // load-more.
    override fun getList(mutableList: MutableList<ClassSNChildBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list, so an empty first page clears old results and shows the
        // empty layout.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if(mutableList == null || mutableList.size == 0){
                // An empty later page keeps the existing items and rolls p back, e.g. page 3
                // returns nothing, p becomes 2, and the next load-more asks for page 3 again.
                p--
            }else {
                adapter?.addData(mutableList)
            }
        }
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    // Treated like an empty later page: the spinners stop and the page step is undone.
    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    // Sets the clear icon once for the current text, then keeps it in step with every edit.
    // Emptying the box with iv_search_clear fires onTextChanged, which hides the icon.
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
                if (s == null || s.isEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

        })
    }

    // Highlights the active sort's label in color_c49e6e and gives each of the paired values (2
    // and 7, 3 and 4, 6 and 8) its own direction image on that button. Values other than 1, 2, 3,
    // 4, 6, 7 and 8 change nothing.
    fun setPXStatus() {
        when (sort_type) {
            2 -> {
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
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px3)
            }
            8 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px2)
            }
            3 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px3)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            4 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px2)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            7 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px2)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            1 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
        }
    }
}
