/*
 * Shows a paged two-column grid of goods and picks its data source from the "type" argument. Type
 * 1 loads a category through getList2 with category_id and allows pull-to-refresh; every other
 * type loads through getList with refresh turned off. The page counter p is shared: the refresh
 * and load-more listeners set it before each request, and the getList callback reads it to decide
 * between replacing and appending. That callback also stops the refresh and load-more indicators.
 * The adapter is created in initAll and must exist before setListener, or the click listener is
 * silently skipped through adapter?.
 */
package com.dorromex.yhyx.ui.fragment0.selection.taobao

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.class_tb.ClassTbActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class TaoBaoFragment : BaseFragment<TaobaoContract.Present>(), TaobaoContract.View {
    /**
     * A new presenter is built on each call and given this fragment as its view, so its network
     * callbacks reach getList and onError here.
     */
    override fun getMPresenter(): TaobaoContract.Present {
        val present = TaoBaoPresent()
        present.attachView(this)
        return present
    }

    var adapter: TaoBaoGridAdapter? = null
    /**
     * A value of 1 selects the category listing; any other value selects the plain listing.
     */
    var type = 0
    /**
     * The page number starts at 1 and is read by getList to choose between replacing and
     * appending.
     */
    var p=1
    var category_id=""
    override fun initAll() {
        // Missing arguments fall back to 0 and "", which leads to the getList path.
        type = arguments?.getInt("type") ?: 0
        category_id = arguments?.getString("category_id") ?: ""
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(mContext, 2)
        adapter = TaoBaoGridAdapter(mutableListOf())
        adapter?.bindToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv))
        // Pull-to-refresh is enabled only for the category listing.
        if (type != 1) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableRefresh(false)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setEnableRefresh(true)
        }
    }

    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request. If that page comes back empty, getList
                // steps it back. For example, an empty page 3 returns p to 2, so the next
                // load-more asks for page 3 again.
                p++
                if (type!=1){
                    mPresenter.getList(p)
                }else{
                    mPresenter.getList2(category_id,p)
                }
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes getList replace the grid instead of appending to it.
                p=1
                if (type!=1){
                    mPresenter.getList(p)
                }else{
                    mPresenter.getList2(category_id,p)
                }
            }

        })
        // The lambda's own adapter parameter hides the field, so the item is read through
        // this.adapter. Its fields are passed on as nullable values.
        adapter?.setOnItemClickListener { adapter, view, i ->
            val item = this.adapter?.getItem(i)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, item?.type, item?.goods_id, item?.estimate_commission, item?.coupon_share_url)

        }
    }

    /**
     * The first load starts at page 1. For type 1, autoRefresh runs the onRefresh listener
     * registered in setListener, which makes the request.
     */
    override fun processLogic() {
        p=1
        if (type != 1) {
            mPresenter.getList(p)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
        }
    }

    override fun getContext(): Context = mContext

    override fun getList(mutableList: MutableList<TaobaoBean>?) {

        // When this fragment sits inside ClassTbActivity, that activity's own srl refresh
        // indicator is finished as well.
        if (activity is ClassTbActivity){
            activity?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        }
        // Both indicators are finished on every response, so the one that was started always
        // stops.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)?.finishLoadMore()
        // Page 1 answers a first load or a refresh. A null or empty result clears the grid and
        // shows layout_empty.
        if (p==1){
            if (mutableList!=null&&mutableList.size!=0){
                adapter?.setNewData(mutableList)
            }else{
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            }
        }else{
            if (mutableList!=null&&mutableList.size!=0){
                adapter?.addData(mutableList)
            }else{
                // nothing more to load, step the page back
                p--
            }
        }

    }

    override fun onError() {
    }

    override fun onEmpty() {
    }

    /**
     * This layout must contain the rv and srl ids that initAll and getList look up.
     */
    override fun getLayoutRes(): Int = R.layout.fragment_general0_class

    companion object {
        /**
         * The Bundle should carry an Int "type" and a String "category_id". A null Bundle gives
         * the defaults read in initAll.
         */
        fun newInstance(args: Bundle?): TaoBaoFragment = TaoBaoFragment().apply { arguments = args }
    }
}
