/*
 * Shows a two-column grid of PddBean items and loads it page by page through PddPresent. The
 * "type" argument picks the source: 1 loads the category list for category_id with pull-to-refresh
 * on, and any other value loads the general list with refresh off. The page counter p moves before
 * each request, and getList or onError moves it back when a page comes back empty or fails. Each
 * result or failure ends the refresh and load-more animations, and also ends the refresh on a host
 * ClassPddActivity.
 */
package com.dorromex.yhyx.ui.fragment0.selection.pdd

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.class_pdd.ClassPddActivity
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_general0.*

class PddFragment :BaseFragment<PddContract.Present>(), PddContract.View {
    override fun getContext(): Context {
        return mContext
    }

    var adapter: PddGridAdapter? = null
    var type = 0
    var p = 1
    // Page to go back to if a refresh fails: 0 when the grid was empty, else the page reached
    // before the refresh.
    private var pageBeforeRefresh = 0
    var category_id = ""


    companion object {
        fun newInstance(args: Bundle?): PddFragment {
            val fragment = PddFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general0
    }

    // Each call builds a new presenter and attaches this fragment to it as its view.
    override fun getMPresenter(): PddContract.Present {
        var pres=PddPresent()
        pres.attachView(this)
        return pres
    }

    override fun initAll() {
        type=arguments?.getInt("type")?:0
        category_id=arguments?.getString("category_id")?:""
        rv.layoutManager=GridLayoutManager(mContext,2)
        adapter= PddGridAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)
        if (type!=1){
            srl?.setEnableRefresh(false)
        }else{
            srl?.setEnableRefresh(true)
        }
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is raised before the request. getList steps it back if that page comes back
                // empty, and onError if it fails.
                p++
                if (type!=1){
                    mPresenter?.getList(p)
                }else{
                    mPresenter?.getList2(category_id,p)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p=1
                if (type!=1){
                    mPresenter?.getList(p)
                }else{
                    mPresenter?.getList2(category_id,p)
                }
            }

        })
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            CommodityDetail2Activity().startCommodityDetailActivity(mContext, 3, item?.id,
                null,null,null,null, null,null,item?.goods_sn,item?.zs_duo_id)
        }
    }

    override fun onEmpty() {

    }

    override fun onError() {
        if (activity is ClassPddActivity){
            activity?.srl?.finishRefresh()
        }
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // A failed first page restores the page held before the refresh, and a failed later page
        // undoes onLoadMore's increment. E.g. if the grid is at page 3 and a refresh fails, p
        // becomes 3 again, so the next load-more asks for page 4.
        if (p == 1) p = pageBeforeRefresh else p--

    }

    override fun processLogic() {
        pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
        p = 1
        if (type != 1) {
            mPresenter?.getList(p)
        } else {
            // For type 1 the first load goes through autoRefresh, which runs onRefresh and so
            // calls getList2 with page 1.
            srl?.autoRefresh()
        }
    }

    override fun getList(mutableList: MutableList<PddBean>?) {
        if (activity is ClassPddActivity){
            activity?.srl?.finishRefresh()
        }
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the grid and shows the empty layout if nothing came back. Later pages
        // are appended, and an empty later page steps p back so that page is asked for again next
        // time.
        if (p==1){
            if (mutableList==null||mutableList.size==0){
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            }else{
                adapter?.setNewData(mutableList)
            }
        }else{
            if (mutableList==null||mutableList.size==0){
                p--
            }else{
                adapter?.addData(mutableList)
            }
        }
    }
}
