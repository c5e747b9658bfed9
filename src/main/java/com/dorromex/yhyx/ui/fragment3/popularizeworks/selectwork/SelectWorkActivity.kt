/*
 * Lets the user pick one work from a paged three-column grid and returns it to the caller as the
 * activity result. Refresh and load-more ask the presenter for page p, and the presenter answers
 * through getList or onError, which close the spinners and either fill the adapter or move p back.
 * The confirm button returns the checked bean under "bean" with RESULT_OK.
 */
package com.dorromex.yhyx.ui.fragment3.popularizeworks.selectwork

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_select_work.*

import java.util.ArrayList

class SelectWorkActivity : BaseActivity<SelectWorkContract.Present>(), SelectWorkContract.View {


    /**
     * Page last requested; it changes before each request and is moved back when that page fails
     * or comes back empty.
     */
    var p = 1
    /**
     * Page to restore if a refresh fails, so a failed refresh keeps the load-more position; 0 when
     * the list was empty.
     */
    private var pageBeforeRefresh = 0

    var id = ""

    override fun getMPresenter() = SelectWorkPresent().apply { attachView(this@SelectWorkActivity) }

    override fun getLayoutRes() = R.layout.activity_select_work

    override fun initAll() {
        id = intent?.getStringExtra("id") ?: ""

        tv_title.text = "选择作品"
        tv_right.visibility = View.VISIBLE
        tv_right.text = "确认"
        rv.layoutManager = GridLayoutManager(mContext, 3)
        adapter = SelectWorkAdapter(ArrayList<SelectWorkBean>())
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        iv_left.setOnClickListener { onBackPressed() }

        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter.getList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with page 3 shown, a refresh that errors sets p back to 3, so the next
                // load-more asks for page 4; with an empty list p drops to 0 and load-more asks
                // for page 1.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter.getList(p)
            }
        })
        adapter?.setOnItemClickListener { adapter1, view, position ->
            val bean = adapter?.getItem(position)
            // Single selection: only the tapped item stays checked
            this@SelectWorkActivity.adapter?.data?.forEachIndexed { index, selectWorkBean ->
                selectWorkBean.isChecked = index == position
            }
            this@SelectWorkActivity.adapter?.notifyDataSetChanged()
        }
        tv_right.setOnClickListener {
            val list = this@SelectWorkActivity.adapter?.data?.filter { it.isChecked }
            // With nothing checked, or no adapter, the toast shows and the screen stays open.
            if (list == null || list.size == 0) {
                ToastUtils.showShort("请选择作品")
                return@setOnClickListener
            }
            val bean = list[0]
            val intent = Intent()
            intent.putExtra("bean", bean)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun processLogic() {
        // The first load goes through onRefresh, so it requests page 1.
        srl?.autoRefresh()
    }


    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    var adapter: SelectWorkAdapter? = null

    override fun getList(mutableList: MutableList<SelectWorkBean>?) {

        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list, with the empty layout when nothing came back; later
        // pages append, and an empty later page undoes the p++ from onLoadMore.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList<SelectWorkBean>())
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


}
