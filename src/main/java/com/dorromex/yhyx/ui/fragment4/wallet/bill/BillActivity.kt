/*
 * Shows a paged bill list with pull-to-refresh and load-more. processLogic starts a refresh, which
 * requests page 1; load-more raises p and requests the next page. The presenter answers through
 * getList, onError or onEmpty. Each of these closes the refresh and load-more spinners, and either
 * replaces the list (page 1) or appends to it, or restores p when the reply failed or was empty.
 * Tapping a row opens the detail screen with that BillBean.
 */
package com.dorromex.yhyx.ui.fragment4.wallet.bill

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.ui.fragment4.wallet.billdetail.BillDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_bill.*
import org.jetbrains.anko.startActivity

class BillActivity : BaseActivity<BillContract.Present>(), BillContract.View {

    var adapter: BillAdapter? = null
    /**
     * Page number sent to the server, starting at 1. It is raised before a load-more and stepped
     * back when that page fails or comes back empty; a failed refresh sets it back to the pages
     * still shown.
     */
    var p : Int = 1
    /**
     * Value p returns to if a refresh fails: 0 when the list was empty at refresh time, otherwise
     * the p value at that time.
     */
    private var pageBeforeRefresh = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_bill
    }

    override fun initAll() {

        tv_title.text = "账单"

        val layoutManager = LinearLayoutManager(mContext)
        rv.layoutManager = layoutManager
        val list = ArrayList<BillBean>()
        adapter = BillAdapter(list)
        // Binding the adapter to rv lets setEmptyView take a layout id later, in getList.
        adapter?.bindToRecyclerView(rv)


    }

    override fun setListener() {

        iv_left.setOnClickListener {
            onBackPressed()
        }

        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is raised before the request, so every failure path has to step
                // it back.
                p ++
                mPresenter?.getList(p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(p)
            }
        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            val billBean = adapter?.getItem(position)
            // Passes the tapped BillBean to the detail screen under "bean".
            startActivity<BillDetailActivity>("bean" to billBean)
        }

    }

    override fun processLogic() {
        // autoRefresh fires onRefresh, which makes the first page-1 request.
        srl?.autoRefresh()
    }

    override fun getMPresenter(): BillContract.Present {
        val billPresent = BillPresent()
        billPresent.attachView(this)
        return billPresent
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()

        // Suppose pages 1 to 3 are shown, so p is 3. A refresh sets p to 1; if it fails, p returns
        // to 3 and the next load-more asks for page 4. If a load-more raises p to 4 and fails, p
        // drops back to 3.
        if (p == 1) p = pageBeforeRefresh else p--

    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()

        // An empty reply restores p by the same rule as a failure.
        if (p == 1) p = pageBeforeRefresh else p--

    }

    override fun getList(mutableList: MutableList<BillBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()

        // p equal to 1 means the reply is for a refresh, so the old rows are replaced; an empty
        // page 1 clears the list and shows the empty layout.
        if (p == 1){
            if (mutableList == null || mutableList.size == 0){
                adapter?.setNewData(ArrayList())
                adapter?.setEmptyView(R.layout.layout_empty)
            }else{
                adapter?.setNewData(mutableList)
            }
        }else{
            if (mutableList == null || mutableList.size == 0){
                // An empty later page takes p back, so the next load-more asks for the same page
                // number again.
                p--
            }else{
                adapter?.addData(mutableList)
            }
        }
    }

}
