/*
 * Shows a paged, pull-to-refresh list of cards in a RecyclerView with a header and an
 * expand/collapse footer. Refresh and load-more set the page counter p and ask the presenter for
 * that page. The presenter answers through getList, onEmpty or onError. All three stop the refresh
 * and load-more animations, and the last two roll p back. The footer's label is the only record of
 * whether cards are expanded, and it is reapplied to every item after each load. EventBus
 * registration in initAll is undone in onDestroy.
 */
package com.dorromex.yhyx.ui.fragment4.card

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity
import com.dorromex.yhyx.base.WebViewActivity
import com.dorromex.yhyx.net.UrlUtils
import com.dorromex.yhyx.ui.fragment3.shoppage.vipbepay.VipBePayActivity
import com.dorromex.yhyx.ui.fragment4.wallet.consumptionlog.ConsumptionLogActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_card.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CardActivity : BaseActivity<CardContract.Present>(),CardContract.View {

    var p=1
    /**
     * Page to restore when a refresh to page 1 comes back empty or fails. It is 0 when the list
     * held no data before the refresh.
     */
    private var pageBeforeRefresh = 0
    var adapter: CardAdapter?=null
    var headerView: View?=null
    var footerView: View?=null
    var tv_expand:TextView?=null
    var iv_expand:ImageView?=null
    var ll_container:LinearLayout?=null

    override fun initAll() {

        EventBusUtils.register(this)

        tv_title.text = "卡包"

        rv.layoutManager=LinearLayoutManager(mContext)
        adapter = CardAdapter(arrayListOf())
        adapter?.bindToRecyclerView(rv)

        initHeaderView()
        initFooterView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            this@CardActivity.onBackPressed()
        }


        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Example: at p = 3 with data shown, a pull saves 3. If that refresh fails, p
                // returns to 3, so the next load-more asks for page 4, not page 2.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p=1
                mPresenter?.getList(p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is raised before the request, so onEmpty, onError and getList must undo it
                // when nothing arrives.
                p++
                mPresenter?.getList(p)
            }
        })

        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                val data = this@CardActivity.adapter?.getItem(i)

                when (view.id) {
                    R.id.tv_log -> {
                        // Request code 2 carries the item's id and shop_id; the recharge branch
                        // below uses request code 1 with only shop_id.
                        startActivityForResult<ConsumptionLogActivity>(2,  "user_vip_id" to data?.id,"shop_id" to data?.shop_id)
                    }
                    R.id.tv_recharge -> {
                        startActivityForResult<VipBePayActivity>(1,  "shop_id" to data?.shop_id)
                    }
                    R.id.tv_quan_yi2 -> {
                        startActivity<WebViewActivity>("url" to UrlUtils().archivesInfo +"?id=33","title" to "权益说明")
                    }
                }
            }
        })


    }

    override fun processLogic() {
        // autoRefresh fires the onRefresh listener above, so the first load also goes through page
        // 1 and the saved-page logic.
        srl?.autoRefresh()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_card
    }

    /**
     * The presenter is attached to this view before it is handed to the base class.
     */
    override fun getMPresenter(): CardContract.Present {
        val present = CardPresent()
        present.attachView(this)
        return present
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // For page 1 this restores the saved page and keeps the old list on screen. Otherwise it
        // undoes the increment from onLoadMore.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<CardBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()


        // Page 1 replaces the whole list and shows the empty layout when nothing came back. Later
        // pages append.
        if (p==1){

            if (mutableList==null || mutableList.size==0){
                adapter?.setNewData(arrayListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            }else{
                adapter?.setNewData(mutableList)
            }

        }else{

            if (mutableList == null || mutableList.size==0){
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page again.
                p--
            }else{
                adapter?.addData(mutableList)
            }
        }

        // With exactly one card the footer is made INVISIBLE, which hides it but keeps its space
        // in the layout.
        if (adapter?.data?.size==1){
            footerView?.visibility=View.INVISIBLE
        }else{
            footerView?.visibility=View.VISIBLE
        }

        // A collapse label means the cards are currently expanded, so newly loaded items are
        // marked expanded too.
        if (tv_expand?.text=="收缩全部会员卡"){
            adapter?.data?.forEach {
                it.is_expand=true
            }
            adapter?.notifyDataSetChanged()
        }else{
            adapter?.data?.forEach {
                it.is_expand=false
            }
            adapter?.notifyDataSetChanged()
        }
    }

    fun initFooterView(){
        footerView = layoutInflater.inflate(R.layout.footer_card, null)
        tv_expand = footerView?.findViewById(R.id.tv_expand)
        iv_expand = footerView?.findViewById(R.id.iv_expand)
        ll_container = footerView?.findViewById(R.id.ll_container)
        adapter?.addFooterView(footerView)

        footerView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // The click toggles state from the label. The expand label expands all cards and
                // switches to the collapse label and icon; the other label does the reverse. Both
                // branches clear the footer margins.
                if (tv_expand?.text=="展开全部会员卡"){

                    adapter?.data?.forEach {
                        it.is_expand=true
                    }
                    adapter?.notifyDataSetChanged()

                    // The cast is non-null, so the footer container must already have RecyclerView
                    // layout params when the footer is clicked.
                    val lp = adapter?.footerLayout?.layoutParams as RecyclerView.LayoutParams
                    lp.setMargins(0,0,0,0)
                    adapter?.footerLayout?.layoutParams=lp

                    tv_expand?.text="收缩全部会员卡"
                    iv_expand?.imageResource=R.drawable.dpxq_btn_more_n

                }else{

                    adapter?.data?.forEach {
                        it.is_expand=false
                    }
                    adapter?.notifyDataSetChanged()

                    val lp = adapter?.footerLayout?.layoutParams as RecyclerView.LayoutParams
                    lp.setMargins(0,0,0,0)
                    adapter?.footerLayout?.layoutParams=lp

                    tv_expand?.text="展开全部会员卡"
                    iv_expand?.imageResource=R.drawable.dpxq_btn_more
                }

            }
        })
    }

    fun initHeaderView(){
        headerView = layoutInflater.inflate(R.layout.header_card, null)
        adapter?.addHeaderView(headerView)
    }

    /**
     * Delivered on the main thread. Code 111 reloads from page 1 through autoRefresh and
     * onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            111 -> {
                srl?.autoRefresh()
            }
        }
    }

}
