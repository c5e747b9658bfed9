/*
 * Shows a two-column grid of search results for a keyword passed in the intent, pages through them
 * with a pull-to-refresh layout, and lets the user re-sort by sold count, commission or price.
 * Every query goes through the presenter's getZqSsPdList with the current keyword, sort_type and
 * page p. The presenter answers through getZqSsPdList, onEmpty or onError, which close the
 * spinners and then replace the list, append to it or roll p back. The sort buttons and the search
 * button only change state and call autoRefresh, so the onRefresh listener restyles the header and
 * resets the page to 1.
 */
package com.dorromex.yhyx.ui.fragment0.class_pdd.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_search_result.*

class ClassPddSearchResultActivity :
    BaseActivity<ClassPddSearchResultContract.Present>(),
    ClassPddSearchResultContract.View {


    override fun getMPresenter(): ClassPddSearchResultContract.Present {
        // The activity is attached as the view before the presenter is returned, so replies to the
        // first query have a view to reach.
        return ClassPddSearchResultPresent().apply { attachView(this@ClassPddSearchResultActivity) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_search_result
    }

    override fun initAll() {
        // When the intent is missing or lacks these extras, type falls back to 1 and keyword to an
        // empty string.
        type = intent?.getIntExtra("type", 1) ?: 1
        keyword = intent?.getStringExtra("keyword") ?: ""

        // The box is filled before onTextChangedListener runs, so that method's first check shows
        // the clear button when a keyword came in.
        findViewById<EditText>(R.id.et_search_content).setText(keyword)

        onTextChangedListener()

        //布局管理器
        rv.layoutManager = GridLayoutManager(mContext, 2)
        // The adapter starts empty and gets rows only from getZqSsPdList, after the refresh
        // started in processLogic.
        adapter = ClassPddSearchResultGridAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_back.setOnClickListener { onBackPressed() }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is advanced before the request so the reply handlers know it was a later page.
                // If the page comes back empty or fails, they step p back: for example, 2 becomes
                // 3 and returns to 2 on an empty page.
                p++
                mPresenter?.getZqSsPdList(keyword, sort_type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The sort header is restyled here because every sort click reaches the query
                // through autoRefresh, and so through this callback.
                setPXStatus()
                // This remembers the page to go back to if the refresh fails. With pages 1 to 3
                // shown it keeps 3, so the next load more asks for 4; with nothing shown it keeps
                // 0, so the next load more asks for 1.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getZqSsPdList(keyword, sort_type, p)
            }

        })
        iv_search_clear.setOnClickListener {
            et_search_content.setText("")
        }
        tv_search.setOnClickListener {
            // The typed text becomes the query keyword only here, so edits not confirmed with this
            // button don't affect later refreshes or load more.
            keyword = et_search_content.text.toString()
            if (keyword.isNullOrEmpty()) {
                ToastUtils.showLong("请输入搜索内容")
                return@setOnClickListener
            }
            srl?.autoRefresh()
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val zqSsPddBeanListMutableList: ClassPddSearchResultBean? =
                this.adapter?.getItem(position)
            // The row's id, goods_sn and zs_duo_id are read through safe calls, so a null item
            // passes nulls on to the detail screen.
            CommodityDetail2Activity().startCommodityDetailActivity(
                mContext, 3, zqSsPddBeanListMutableList?.id, goods_sn =
                zqSsPddBeanListMutableList?.goods_sn, zs_duo_id = zqSsPddBeanListMutableList?.zs_duo_id
            )
        }

        ll_all.setOnClickListener {
            sort_type = 0
            srl?.autoRefresh()
        }
        ll_sold_num.setOnClickListener {
            // Each sort button toggles between its two codes and starts at the higher code when
            // another sort was active. For sold count, taps go 0 → 6 → 5 → 6.
            sort_type = if (sort_type == 5) {
                6
            } else if (sort_type == 6) {
                5
            } else {
                6
            }
            srl?.autoRefresh()
        }
        ll_commission.setOnClickListener {
            // This is the same toggle for commission: it starts at 14 from any other sort, then
            // flips between 14 and 13.
            sort_type = if (sort_type == 13) {
                14
            } else if (sort_type == 14) {
                13
            } else {
                14
            }
            srl?.autoRefresh()
        }
        ll_price.setOnClickListener {
            // This is the same toggle for price: it starts at 4 from any other sort, then flips
            // between 4 and 3.
            sort_type = if (sort_type == 3) {
                4
            } else if (sort_type == 4) {
                3
            } else {
                4
            }
            srl?.autoRefresh()
        }


    }

    override fun processLogic() {
        // The search box icon is picked from type; a type outside 1 to 5 leaves the layout's own
        // icon in place.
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


        // The first query starts through the refresh listener, which resets p to 1 and styles the
        // sort header for sort_type 0.
        srl?.autoRefresh()

    }


    var adapter: ClassPddSearchResultGridAdapter? = null
    var sort_type: Int = 0 // 0 综合；3/4 价格；5/6 销量；13/14 佣金
    // This is the last page requested, not the last page shown; the reply handlers step it back
    // when a request brings nothing.
    var p: Int = 1
    // This is the page restored when a refresh brings nothing or fails. It is set in onRefresh and
    // read in onEmpty and onError.
    private var pageBeforeRefresh = 0

    private var type: Int = 1
    private var keyword: String = ""


    // p tells this method which request it answers. Page 1 replaces the list, showing the empty
    // layout when nothing came. Later pages are appended or, when empty, the advance is undone so
    // the same page is asked for again.
    override fun getZqSsPdList(mutableList: MutableList<ClassPddSearchResultBean>?) {
        // Both spinners are closed because the same reply serves both refresh and load more.
        srl?.finishRefresh()
        srl?.finishLoadMore()

        if (p == 1) {
//            清空
            if (mutableList == null || mutableList.size == 0) {
                // An empty page-1 result clears the old rows before the empty layout is set, so a
                // new keyword never leaves earlier results on screen.
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
                p--
            } else {
                adapter?.addData(mutableList)
            }

        }
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Undoes the page advance, the same as for an empty page in getZqSsPdList. A failed
        // refresh goes back to the last page still shown, as it leaves the list as is.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // This is the same rollback as in onEmpty, so a failed load more asks for the same page
        // next time.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getContext(): Context {
        return mContext
    }

    // The clear button shows only while the box has text. It is checked once now, for the keyword
    // filled in by initAll, and then on every change.
    private fun onTextChangedListener() {

        //进入是判断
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
                // 当上面搜索框输入框内容发生变化时
                if (s.isNullOrEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE

                }
            }

        })
    }

    fun setPXStatus() {
        // The active sort's label is highlighted and the other labels are reset. In the sorted
        // column, the lower code (3, 5, 13) shows px2, the higher code (4, 6, 14) shows px3, and
        // other columns show px1. Any other sort_type changes nothing.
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
            3 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px2)
            }
            4 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
                iv_price.setImageResource(R.drawable.sx_icon_px3)
            }
            5 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px2)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            6 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px3)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            13 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px2)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
            }
            14 -> {
                tv_all.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)
                iv_commission.setImageResource(R.drawable.sx_icon_px3)
                iv_price.setImageResource(R.drawable.sx_icon_px1)
            }


        }
    }
}
