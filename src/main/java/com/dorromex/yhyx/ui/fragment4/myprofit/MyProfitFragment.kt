/*
 * Shows a paged, pull-to-refresh list of profit rows under a header of totals. Refresh and
 * load-more call the presenter with the list type and a page number, and the presenter answers
 * through getList, onEmpty or onError. All of these callbacks share the page counter p. Load-more
 * raises p before its request, and the empty and error paths roll it back.
 */
package com.dorromex.yhyx.ui.fragment4.myprofit

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_my_profit.*
import kotlinx.android.synthetic.main.header_my_profit.*

/**
 * A simple [Fragment] subclass.
 * Use the [MyProfitFragment.newInstance] factory method to
 * create an instance of this fragment.
 * 我的收益界面
 */
class MyProfitFragment : BaseFragment<MyProfitContract.Present>(), MyProfitContract.View {
    var type = 0
    var p = 1
    // Page count saved when a refresh starts and restored if that refresh fails; 0 means the list
    // was empty.
    private var pageBeforeRefresh = 0

    companion object {
        fun newInstance(args: Bundle?) = MyProfitFragment().apply {
            arguments = args
        }
    }
    var adapter: MyProfitAdapter? = null
    var headerView:View? = null

    override fun getMPresenter(): MyProfitContract.Present {
        return MyProfitPresent().apply {
            attachView(this@MyProfitFragment)
        }
    }

    override fun getTips(tipsBean: TipsBean?) {

    }

    override fun initAll() {
        // The list type comes from the arguments and is sent with every request; it is 0 when no
        // argument is set.
        type = arguments?.getInt("type") ?: 0

        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = MyProfitAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)
        initHeaderView()
        adapter?.addHeaderView(headerView)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p++
                mPresenter?.getList(type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with pages 1 to 3 loaded, p is 3 and is saved, so a failed refresh
                // restores p to 3 and the next load-more asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(type, p)
            }
        })
    }

    override fun processLogic() {
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // A p of 1 marks a failed refresh, so the saved page is restored; otherwise this undoes
        // the increment made in onLoadMore.
        if (p == 1) p = pageBeforeRefresh else p--
    }


    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_my_profit
    }

    fun initHeaderView(){
        headerView = layoutInflater.inflate(R.layout.header_my_profit, null)
    }

    override fun getList(myProfitBean: MyProfitBean?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        val data = myProfitBean?.data
        tv_total_estimate.text = data?.total_estimate
        tv_summary_calculation.text = data?.summary_calculation
        val list = myProfitBean?.rows
        // Page 1 replaces the rows and shows ll_empty when none came back; later pages only
        // append, and an empty later page undoes the load-more increment.
        if (p == 1){
            if (list?.size == 0 || list == null){
                adapter?.setNewData(ArrayList<MyProfitBean.RowsBean>())
                ll_empty.visibility = View.VISIBLE
            }else{
                adapter?.setNewData(list)
                ll_empty.visibility = View.GONE
            }

        }else{
            ll_empty.visibility = View.GONE
            if (list?.size == 0 || list == null){
                p--
            }else{
                adapter?.addData(list)
            }
        }
    }
}
