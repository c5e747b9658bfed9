/*
 * Shows one category's goods in a paged two-column grid, driven by a presenter. getMPresenter
 * builds a ClassJdChildPresent and attaches this fragment as its view. initAll reads the "type"
 * and "category_id" arguments, and processLogic requests page 1. The presenter calls back into
 * getList, which stops the refresh indicators and then replaces or appends the grid data according
 * to the shared page field p.
 */
package com.dorromex.yhyx.ui.fragment0.class_jd

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.ui.fragment0.selection.jingdong.JingDongBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ClassJdChildFragment: BaseFragment<ClassJdChildContract.Present>(), ClassJdChildContract.View{

    companion object {

        /**
         * The bundle is expected to carry an Int "type" and a String "category_id", which initAll
         * reads.
         */
        fun newInstance(args: Bundle?): ClassJdChildFragment {
            val fragment = ClassJdChildFragment()
            fragment.setArguments(args)
            return fragment
        }

    }


    override fun getMPresenter(): ClassJdChildContract.Present {
        val presenter = ClassJdChildPresent()
        // The view is attached before the presenter is returned, so its callbacks reach this
        // fragment.
        presenter.attachView(this@ClassJdChildFragment)
        return presenter
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0_class
    }

    var adapter: ClassJdGridAdapter? = null
    var type = 0
    var p = 1

    var category_id = ""

    override fun initAll() {

        // If the arguments are missing, type falls back to 0 and category_id falls back to an
        // empty string.
        type = this@ClassJdChildFragment?.getArguments()?.getInt("type") ?: 0
        category_id = this@ClassJdChildFragment?.getArguments()?.getString("category_id") ?: ""

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(mContext, 2)
        adapter = ClassJdGridAdapter(
            mutableListOf<JingDongBean>()
        )
        adapter?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv))

        // Pull-to-refresh is enabled only when type is 1; the load-more listener is still
        // registered for every type.
        when(this@ClassJdChildFragment.type){

            1 -> {

                requireView().findViewById<SmartRefreshLayout>(R.id.srl)
                    ?.setEnableRefresh(true)

            }
            else -> {

                requireView().findViewById<SmartRefreshLayout>(R.id.srl)
                    ?.setEnableRefresh(false)

            }

        }

    }

    override fun setListener() {

        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is advanced before the request, and getList steps it back if the page comes
                // back empty.
                p++

                mPresenter?.getList(category_id, p)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

                p = 1
                mPresenter?.getList(category_id, p)

            }
        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            val item: JingDongBean? = this@ClassJdChildFragment.adapter?.getItem(position)
            // The type is fixed at 2 here rather than taken from the item.
            CommodityDetail2Activity().startCommodityDetailActivity(
                mContext,
                type = 2,
                id = item?.goods_id,
                jingDongBean = item
            )
        }

    }

    override fun processLogic() {

        // Resetting p to 1 makes the getList callback take the replace branch instead of
        // appending.
        p = 1

        mPresenter?.getList(category_id, p)

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun getList(mutableList: MutableList<JingDongBean>?) {

        // When the host is a ClassJdActivity, the view with id srl found through the activity is
        // also told to finish refreshing.
        if(activity is ClassJdActivity){

            activity?.run {

                findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()

            }

        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()

        // Example: a load-more for p = 3 that returns an empty list sets p back to 2, so the next
        // load-more asks for page 3 again.
        if (p == 1) {
            if (null == mutableList || mutableList.isEmpty()) {
                adapter?.setNewData(mutableListOf<JingDongBean>())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }

        } else {
            if (null == mutableList || mutableList.isEmpty()) {
                // no more data: step back to the last loaded page
                p--
            } else {
                adapter?.addData(mutableList!!)
            }
        }

    }

    override fun onEmpty() {

    }

    override fun onError() {

    }

    override fun getJdAppSearch(mutableList: MutableList<JingDongBean>?) {
    }

}
