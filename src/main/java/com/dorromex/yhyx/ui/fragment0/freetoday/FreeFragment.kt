/*
 * Shows a paged list of free goods inside a SmartRefreshLayout. processLogic triggers autoRefresh,
 * whose onRefresh loads page 1, and load-more advances p before asking for the next page. Results
 * arrive in freeTodayGoodsList, which replaces the list for page 1 and appends otherwise. onEmpty
 * and onError roll p back. The grab button opens CommodityDetail2Activity with platform code 1 or
 * 3, depending on the item type.
 */
package com.dorromex.yhyx.ui.fragment0.freetoday

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class FreeFragment : BaseFragment<FreeContract.Present>(), FreeContract.View {

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    override fun getMPresenter(): FreeContract.Present {
        val presenter = FreePresent()
        presenter.attachView(this)
        return presenter
    }

    var adapter: FreeAdapter? = null
    var type = 1

    override fun initAll() {
        // Comes from the "type" argument that newInstance stores, and defaults to 1 when it is
        // absent.
        type = arguments?.getInt("type", 1) ?: 1
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(mContext)
        adapter = FreeAdapter(mutableListOf())
        // The adapter is bound to the RecyclerView so that the later setEmptyView with a layout id
        // has a list to inflate into.
        adapter?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv))
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is advanced before the request, so an empty or failed response has to step it
                // back.
                p++
                mPresenter.freeTodayGoodsList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: pages 1 to 3 are shown, so p is 3. Refresh saves 3 and sets p to 1. If
                // the refresh fails, p returns to 3, so the next load-more asks for page 4. If the
                // list was empty, 0 is saved instead.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter.freeTodayGoodsList(p)
            }
        })

        //抢
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_qiang -> {//抢
                    val item = this@FreeFragment.adapter?.getItem(position)
                    when (item?.type) {
                        1 -> {//淘宝
                            // Item type 1 opens the detail screen with platform code 1, and type 2
                            // uses code 3. Items of any other type do nothing when tapped.
                            CommodityDetail2Activity().startCommodityDetailActivity(mContext,
                                    1,
                                    item?.goods_id,
                                    item?.platform_commission,
                                    item?.coupon_share_url,
                                    null,
                                    null,
                                    item?.id,
                                    true,
                                    item?.goods_sn,
                                    item?.zs_duo_id)
                        }

                        2 -> {//拼多多
                            CommodityDetail2Activity().startCommodityDetailActivity(mContext,
                                    3,
                                    item?.goods_id,
                                    item?.platform_commission,
                                    item?.coupon_share_url,
                                    null,
                                    null,
                                    item?.id,
                                    true,
                                    item?.goods_sn,
                                    item?.zs_duo_id)
                        }
                    }
                }
            }
        }
    }

    override fun processLogic() {
        // autoRefresh fires onRefresh, which makes the first request for page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Current 1-based page, shared by the refresh and load-more listeners and the result
     * callbacks.
     */
    var p = 1
    private var pageBeforeRefresh = 0

    override fun onEmpty() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // Steps back the advance made by load-more. After a failed refresh p goes back to the
        // pages still shown, so the next load-more asks for the page after them.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // Same rollback as in onEmpty.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun freeTodayGoodsList(mutableList: MutableList<FreeBean>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // Page 1 replaces the whole list. An empty first page clears the rows and shows the empty
        // layout.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
                // An empty later page appends nothing, and p steps back so the next load-more asks
                // for the same page again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    companion object {
        /**
         * The arguments set here are read in initAll for "type".
         */
        fun newInstance(args: Bundle?): FreeFragment {
            val fragment = FreeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
