/*
 * Shows a paged, searchable list of shops in a pull-to-refresh layout and opens a shop's page when
 * a row is tapped. Refresh and load-more both ask the presenter for page p with the search box
 * text. The presenter answers through getList, onEmpty or onError, and each of these closes the
 * refresh indicators. p and pageBeforeRefresh are the shared state: every failed request moves p
 * back so that the next load-more asks for the right page.
 */
package com.dorromex.yhyx.ui.fragment2.shop

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopPageActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_shop.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

/**
 * A simple [Fragment] subclass.
 * Use the [ShopFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShopFragment : BaseFragment<ShopContract.Present>(), ShopContract.View {

    /**
     * Null until initAll creates it; the refresh and click handlers reach it through safe calls.
     */
    var adapter: ShopAdapter?= null
    var p = 1
    /**
     * Page count shown before the latest refresh, or 0 when the list was empty; used to restore p
     * if that refresh fails.
     */
    private var pageBeforeRefresh = 0
    companion object {
        fun newInstance(args: Bundle?): ShopFragment {
            val fragment = ShopFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_shop
    }

    override fun getMPresenter(): ShopContract.Present {
        return ShopPresent().apply { attachView(this@ShopFragment) }
    }

    override fun initAll() {
        EventBusUtils.register(this)
        rv.layoutManager = LinearLayoutManager(mContext)
        adapter = ShopAdapter(mutableListOf())
        adapter?.bindToRecyclerView(rv)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p += 1
                mPresenter?.getList(et_search_content.text.toString(),p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: with pages 1 to 3 shown, p is 3 and is saved. If the refresh fails, p
                // goes back to 3 and the next load-more asks for page 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(et_search_content.text.toString(),p)
            }

        })
        adapter?.setOnItemClickListener { _, _, position ->
            val rawData = adapter?.getItem(position)
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), ShopPageActivity::class.java,
                    arrayOf(Pair("user_id", rawData?.user_id))), 1)
        }
        tv_search?.setOnClickListener { srl?.autoRefresh() }
    }

    override fun processLogic() {
        val instance = MyApplication.getInstance()
        if (instance.token == null || instance.token!!.isEmpty()) return
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Steps p back so the next load-more requests the same page again; a failed refresh goes
        // back to the pages still shown.
        if (p == 1) p = pageBeforeRefresh else p -= 1
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Same rollback as onEmpty; the presenter also calls this when there is no token.
        if (p == 1) p = pageBeforeRefresh else p -= 1
    }

    override fun getList(mutableList: MutableList<ShopBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list and shows the empty layout when no shops come back; later
        // pages append.
        if (p == 1){
            if (mutableList == null || mutableList.size == 0){
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            }else{
                adapter?.setNewData(mutableList)
            }
        }else{
            if (mutableList == null || mutableList.size == 0){
                // An empty later page undoes the increment from onLoadMore, so the next load-more
                // asks for the same page again.
                p -= 1
            }else{
                adapter?.addData(mutableList)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when(event.code) {
            // Either event code reloads from page 1, closing any refresh still open before a new
            // one starts.
            102, 110 -> {
                srl?.finishRefresh()
                srl?.autoRefresh()
            }
        }
    }
}
