/*
 * Shows a two-column grid of JingDongBean items and pages through them. The arguments pick the
 * source: type 1 uses the presenter's getList2 with category_id, and any other type uses getList.
 * processLogic loads page 1, and load-more gestures raise p. Every response comes back through
 * getList, which replaces the grid on page 1 or appends on later pages. Tapping an item opens its
 * detail screen.
 */
package com.dorromex.yhyx.ui.fragment0.selection.jingdong

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0_class.*

class JingDongFragment: BaseFragment<JingDongContract.Present>(), JingDongContract.View {

    companion object {
        fun newInstance(args: Bundle?): JingDongFragment {
            val fragment = JingDongFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getMPresenter(): JingDongContract.Present  = JingDongPresent().apply { attachView(this@JingDongFragment) }

    override fun getLayoutRes(): Int = R.layout.fragment_general0_class

    var type: Int = 0
    var p: Int = 1
    var category_id: String = ""

    var adapter: JingDongGridAdapter? = null

    override fun initAll() {
        // Missing arguments fall back to type 0 and an empty category_id, which selects the
        // unfiltered getList path.
        type = arguments?.getInt("type")?: 0
        category_id = arguments?.getString("category_id")?: ""
        rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = JingDongGridAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
        // Pull-to-refresh is turned off, so the first page comes from processLogic and load-more
        // is the gesture that remains.
        srl?.setEnableRefresh(false)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting p to 1 makes getList replace the grid instead of appending to it.
                p = 1
                if(type != 1) {
                    mPresenter?.getList(p)
                }else{
                    mPresenter?.getList2(category_id, p)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is raised before the request so that getList can tell a later page from the
                // first; if that page comes back empty, getList undoes the step.
                p++
                if(type != 1) {
                    mPresenter?.getList(p)
                }else{
                    mPresenter?.getList2(category_id, p)
                }
            }
        })
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // The click parameter named adapter shadows the field, so the qualified field is
                // used to get a JingDongBean; item is null if the field is null.
                val item = this@JingDongFragment.adapter?.getItem(i)
                CommodityDetail2Activity().startCommodityDetailActivity(mContext, 2, item?.goods_id, jingDongBean = item)
            }
        })
    }

    override fun processLogic() {
        p = 1
        if(type != 1) {
            mPresenter?.getList(p)
        }else{
            mPresenter?.getList2(category_id, p)
        }
    }

    override fun getContext(): Context = mContext

    // Both loading indicators are finished on every response, whatever page was asked for. On page
    // 1, a null or empty list clears the grid and shows the empty layout; otherwise the list
    // replaces the data.
    override fun getList(mutableList: MutableList<JingDongBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if(p == 1){
            if(mutableList.isNullOrEmpty()){
                adapter?.setNewData(arrayListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            }else{
                adapter?.setNewData(mutableList)
            }
        }else{
            // An empty later page rolls p back. For example, if p went from 2 to 3 and page 3 was
            // empty, p returns to 2 and the next load-more asks for page 3 again.
            if(mutableList.isNullOrEmpty()) p -- else adapter?.addData(mutableList)
        }
    }

    override fun onEmpty() {

    }

    override fun onError() {

    }
}
