/*
 * Shows a two-column grid for one category_id taken from the fragment arguments, fetched page by
 * page through the presenter's getList. Pull-to-refresh is enabled only when type is 1, while
 * load-more is always wired. processLogic loads page 1 without a spinner. The result callbacks
 * close this fragment's spinners and also the host's when the host is a ClassSnActivity. The page
 * rollback rules match those of ClassSNAdActivity.
 */
package com.dorromex.yhyx.ui.fragment0.class_sn

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_general0.*
import kotlinx.android.synthetic.main.fragment_general0.view.*

class ClassSNChildFragment : BaseFragment<ClassSNChildContract.Present>(), ClassSNChildContract.View {
    // Read from the "type" argument; only the value 1 turns on pull-to-refresh.
    var type = 0
    var p = 1
    private var pageBeforeRefresh = 0
    var category_id = ""
    var adapter: ClassSNChildGridAdapter? = null

    override fun getMPresenter(): ClassSNChildContract.Present {
        return ClassSNChildPresent().apply { attachView(this@ClassSNChildFragment) }
    }

    override fun getLayoutRes() = R.layout.fragment_general0

    override fun initAll() {
        // Missing arguments fall back to type 0 and an empty category_id.
        type = arguments?.getInt("type") ?: 0
        category_id = arguments?.getString("category_id") ?: ""
        requireView().rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = ClassSNChildGridAdapter(mutableListOf())
        adapter?.bindToRecyclerView(requireView().rv)
        // When refresh is disabled, the first page comes only from processLogic.
        if (type != 1) {
            requireView().srl?.setEnableRefresh(false)
        } else {
            requireView().srl?.setEnableRefresh(true)
        }
    }

    override fun setListener() {
        requireView().srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.getList(category_id, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Stores the current page, or 0 if nothing is shown, so a failed refresh can
                // restore where paging stood.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(category_id, p)
            }

        })
        adapter?.setOnItemClickListener { adapter, view, i ->
            val item = this.adapter?.getItem(i)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, 4, item?.goods_id, null, null, item?.shop_id, null, null, null, null, null)
        }
    }

    override fun processLogic() {
        // Repeats the onRefresh steps without showing a spinner. On a first load the adapter is
        // empty, so pageBeforeRefresh becomes 0, and a failed first load leaves p at 0, making the
        // next load-more request page 1.
        pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
        p = 1
        mPresenter?.getList(category_id, p)
    }

    override fun getContext(): Context = mContext

    companion object {
        /**
         * initAll later reads "type" and "category_id" from these args.
         */
        fun newInstance(args: Bundle?): ClassSNChildFragment {
            val fragment = ClassSNChildFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getList(mutableList: MutableList<ClassSNChildBean>?) {
        // The host activity's own srl is stopped as well, so its refresh spinner ends when this
        // child's data arrives.
        if (activity is ClassSnActivity) {
            activity?.srl?.finishRefresh()
        }
        requireView().srl?.finishRefresh()
        requireView().srl?.finishLoadMore()
        // Page 1 replaces the list or shows layout_empty; later pages are appended.
        if (p == 1) {
            if (mutableList.isNullOrEmpty()) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList.isNullOrEmpty()) {
                // An empty later page undoes the increment from onLoadMore, so the same page is
                // asked for again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    override fun onEmpty() {
        if (activity is ClassSnActivity) {
            activity?.srl?.finishRefresh()
        }
        view?.srl?.finishRefresh()
        view?.srl?.finishLoadMore()
        // Example: after a failed refresh with pageBeforeRefresh 3, p returns to 3; after a failed
        // load-more of page 4, p drops back to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        // Errors take exactly the same path as an empty response.
        onEmpty()
    }
}
