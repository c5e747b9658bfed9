/*
 * Shows goods page by page in a pull-to-refresh list, lets the user check one, and returns it to
 * the caller as the "bean" extra with RESULT_OK. The refresh and load-more listener sets the page
 * number p and asks the presenter for that page. The presenter answers through getList, onEmpty or
 * onError, which stop the refresh animation and adjust p. On failure, p and pageBeforeRefresh let
 * the next request ask for the right page. processLogic starts the first load with autoRefresh.
 */
package com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.selectgood

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_select_good.*

class SelectGoodActivity : BaseActivity<SelectGoodContract.Present>(), SelectGoodContract.View {
    override fun getMPresenter(): SelectGoodContract.Present {
        return SelectGoodPresent().apply {
            attachView(this@SelectGoodActivity)
        }
    }

    var adapter: SelectGoodAdapter? = null

    var p = 1
    // Holds the page that was in use when the last refresh began, or 0 if the list was empty then;
    // a failed refresh puts it back into p.
    private var pageBeforeRefresh = 0


    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Example: a refresh started at page 3 fails, so p returns to 3; a load-more that moved p
        // from 3 to 4 fails, so p returns to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<SelectGoodBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces all data, so an empty first page clears the list and shows the empty
        // layout.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
                // An empty later page undoes the p++ from onLoadMore, so the next load-more asks
                // for the same page again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_select_good
    }

    override fun initAll() {
        tv_title.text = "选择菜品"
        tv_right.visibility = android.view.View.VISIBLE
        tv_right.text = "确认"
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = SelectGoodAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_left?.setOnClickListener {
            onBackPressed()
        }
        tv_right?.setOnClickListener {
            // Every bean needs a non-null isChecked here; only the first checked item is returned,
            // and item clicks keep at most one checked.
            val list = adapter?.data?.filter {
                it.isChecked!!
            }
            if (list.isNullOrEmpty()) {
                ToastUtils.showShort("请选择菜品")
                return@setOnClickListener
            }
            val bean = list[0]
            val intent = Intent()
            intent.putExtra("bean", bean!!)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: the list shows 4 pages, so pageBeforeRefresh becomes 4 and p becomes 1.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is raised before the request is sent; the callbacks lower it again if the page
                // fails or comes back empty.
                p++
                mPresenter?.getList(p)
            }
        })
        adapter?.setOnItemClickListener { adapter1, view, i ->
            val bean = adapter?.getItem(i)
            // Single selection: only the clicked item stays checked
            adapter?.data?.forEachIndexed { index, selectGoodBean ->
                selectGoodBean.isChecked = (i == index)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun processLogic() {
        srl?.autoRefresh()
    }
}
