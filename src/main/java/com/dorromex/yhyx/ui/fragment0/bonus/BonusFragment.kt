/*
 * Shows bonus goods page by page in a two-column grid under a header that holds the time-rule
 * text. Pull-to-refresh resets the page counter p to 1 and load-more increments it; both ask the
 * presenter for page p. The presenter answers through flashSaleGoodsList or onError, and both
 * first end the refresh and load-more animations. p is shared across these callbacks, and on
 * failure or an empty later page it is rolled back so the next request asks for the same page
 * again.
 */
package com.dorromex.yhyx.ui.fragment0.bonus

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_general0.*
import kotlinx.android.synthetic.main.header_bonus.*

class BonusFragment : BaseFragment<BonusContract.Present>(), BonusContract.View {
    override fun getLayoutRes(): Int = R.layout.fragment_general0

    companion object {
        fun newInstance(bundle: Bundle?): BonusFragment {
            val fragment = BonusFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    var adapter: BonusAdapter? = null
    var headerView: View? = null
    override fun initAll() {
        // Two columns, so items fill the grid two to a row below the header.
        rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = BonusAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
        initHeaderView()
    }

    override fun setListener() {
        srl?.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    p++
                    mPresenter?.flashSaleGoodsList(p)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Remembers the page count in case the refresh fails; for example, with 3
                    // pages loaded a failed refresh restores p to 3, so the next load-more asks
                    // for 4. An empty list saves 0.
                    pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                    p = 1
                    mPresenter?.flashSaleGoodsList(p)
                }

            })
        }
        adapter?.setOnItemClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            when (item?.type) {
                //淘宝
                1 -> CommodityDetail2Activity().startCommodityDetailActivity(mContext, 1, item?.goods_id, item?.platform_commission, item?.coupon_share_url,null,null,null,null,item?.goods_sn,item?.zs_duo_id)
                //拼多多
                2 -> CommodityDetail2Activity().startCommodityDetailActivity(mContext, 3, item?.goods_id, item?.platform_commission, item?.coupon_share_url,null,null,null,null,item?.goods_sn,item?.zs_duo_id)
            }
        }
    }

    override fun processLogic() {
        // Starting a refresh here runs onRefresh, which loads page 1 for the first fill.
        srl?.autoRefresh()
    }

    override fun getContext(): Context = mContext
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Load-more always sets p to 2 or more, so p == 1 here means a refresh failed. Otherwise
        // the increment is undone, for example 4 back to 3.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun flashSaleGoodsList(bonusBean: BonusBean?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        val goodsList = bonusBean?.list
        //时间规则
        tv_time.text=bonusBean?.time_rule
        // Page 1 replaces the whole list; an empty result clears it and shows the empty layout.
        if (p == 1) {
            if (goodsList.isNullOrEmpty()) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(goodsList)
            }
        } else {
            if (goodsList.isNullOrEmpty()) {
                // An empty later page undoes the load-more increment, so p stays at the last page
                // that had data.
                p--
            } else {
                adapter?.addData(goodsList)
            }
        }
    }


    // Each call builds a new BonusPresent attached to this fragment.
    override fun getMPresenter(): BonusContract.Present {
            val p = BonusPresent()
            p.attachView(this)
            return p
        }

    // Current 1-based page, read and changed by the listeners and all three result callbacks.
    var p: Int = 1
    private var pageBeforeRefresh = 0

    fun initHeaderView() {

        // The header layout supplies tv_time, which flashSaleGoodsList fills with the time rule.
        headerView = layoutInflater.inflate(R.layout.header_bonus, null)
        adapter?.addHeaderView(headerView)


    }
}
