/*
 * Shows one tab of promotions as a paged list with pull-to-refresh. Refresh resets the page
 * counter p to 1, and load-more increments it before it asks the presenter for that page. getList
 * then replaces or appends rows, while empty or failed loads step p back. Tapping a row's finish
 * button asks for confirmation. Once the presenter reports that the promotion has ended, the list
 * refreshes from page 1.
 */
package com.dorromex.yhyx.ui.fragment4.myspread

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_my_spread_item.*

/**
 * A simple [Fragment] subclass.
 * Use the [MySpreadItemFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MySpreadItemFragment : BaseFragment<MySpreadItemContract.Present>(), MySpreadItemContract.View {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment MySpreadItemFragment.
         */
        fun newInstance(args: Bundle?) =
            MySpreadItemFragment().apply {
                arguments = args
            }
    }

    var adapter: MySpreadItemAdapter? = null
    var type = 0
    // Page of the latest request, counted from 1.
    var p = 1

    override fun getLayoutRes(): Int {
        return R.layout.fragment_my_spread_item
    }

    override fun getMPresenter(): MySpreadItemContract.Present {
        // Builds a presenter and attaches this fragment as its view; the listeners call this
        // method for each request, so each request uses a newly built presenter.
        return MySpreadItemPresent().apply { attachView(this@MySpreadItemFragment) }
    }

    override fun initAll() {
        // A missing bundle or key gives 0, and 0 hides the finish button in the adapter.
        type = arguments?.getInt("type") ?: 0
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = MySpreadItemAdapter(mutableListOf(), type)
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The increment comes before the request so that p names the page being fetched;
                // onEmpty, onError or an empty page undo it.
                p++
                getMPresenter()?.getList(type,p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                p = 1
                getMPresenter()?.getList(type,p)
            }

        })
        // The item is looked up at tap time, so the dialog ends the promotion of the row that was
        // tapped.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = this@MySpreadItemFragment.adapter?.getItem(position)
            if (view.id==R.id.btn_finish){
                AlertDialog.Builder(mContext)
                    .setMessage("确定结束推广吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定",object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // A null id is sent as an empty string.
                            getMPresenter()?.pauseSpread(item?.id?:"")
                        }

                    })
                    .show()
            }
        }
    }

    override fun processLogic() {
        // autoRefresh triggers onRefresh, so the first load requests page 1.
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // This undoes the load-more increment. After a failed refresh, p goes from 1 to 0, and the
        // next load-more requests page 1.
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun pauseSpread() {
        // Reloads from page 1 so the list shows the server's state after the promotion ends.
        srl?.autoRefresh()
    }

    override fun getList(mySpreadBean: MySpreadBean?) {
        val list = mySpreadBean?.list
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list; an empty first page clears the rows and shows
        // layout_empty.
        if(p==1){
            if(list==null||list.size==0){
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            }else{
                adapter?.setNewData(list)
            }
        }else{
            if(list==null||list.size==0){
                // An empty later page keeps the rows and steps p back, for example from 3 to 2, so
                // the next load-more requests page 3 again.
                p--
            }else{
                adapter?.addData(list)
            }

        }
    }
}
