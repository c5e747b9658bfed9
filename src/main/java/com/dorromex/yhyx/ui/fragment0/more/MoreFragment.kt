/*
 * Shows a two-column grid of commodities under a sort header and pages through results with a
 * presenter. A header tap changes sort_type and calls autoRefresh. Its onRefresh handler then
 * restyles the header and requests page 1, while scrolling to the end raises p and requests the
 * next page. The presenter answers through getList, onError or onEmpty. Each of these ends both
 * refresh indicators, then replaces the rows for page 1, appends them for later pages, or rolls p
 * back. The fields p, pageBeforeRefresh and sort_type keep requests in step with what the grid
 * shows.
 */
package com.dorromex.yhyx.ui.fragment0.more

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityBean
import com.dorromex.yhyx.ui.fragment0.commodity.CommodityGridAdapter
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_general2_more2.*

class MoreFragment :
    BaseFragment<MoreContract.Present>(),
    MoreContract.View {

    companion object {
        /**
         * Stores args as given; initAll later reads the Int "type" and String "platform_type" from
         * it, which default to 0 and an empty string when they are absent or args is null.
         */
        fun newInstance(args: Bundle?): MoreFragment {
            val fragment = MoreFragment()
            fragment.arguments = args
            return fragment
        }
    }


    // Each call builds a new MorePresent already attached to this fragment, so its replies arrive
    // at getList, onError and onEmpty here.
    override fun getMPresenter(): MoreContract.Present {
        val present = MorePresent()
        present.attachView(this)
        return present
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_general2_more2
    }

    // Sort code sent with every request. 0 is the starting value with no tab highlighted, 1 comes
    // from the newest tab, 2/3 are the sold-count pair, 4/5 the price pair and 6/7 the commission
    // pair; setPXStatus styles the header from it.
    var sort_type = 0
    var type=0
    // Number of the last requested page; it is raised before a load-more request and rolled back
    // when that request fails or returns nothing.
    var p=1
    // Value of p saved just before a refresh resets it to 1, so a failed refresh can restore it;
    // it is 0 if the grid was empty at that moment.
    private var pageBeforeRefresh = 0
    override fun initAll() {
        type=arguments?.getInt("type")?:0
        platform_type=arguments?.getString("platform_type")?:""
        // Load-more is turned off when type is 1, so that list only ever fetches page 1, through
        // refresh.
        if(type!=1){
            srl.setEnableLoadMore(true)
        }else{
            srl.setEnableLoadMore(false)
        }
        rv.layoutManager=GridLayoutManager(mContext,2)
        adapter=CommodityGridAdapter(mutableListOf())
        // The adapter must exist before setListener runs, because the item click listener is
        // attached with a null-safe call that would otherwise do nothing.
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is raised before the request, and onEmpty, onError or an empty getList lower
                // it again, so the next scroll asks for the same page. Example: with pages 1 and 2
                // shown, p goes to 3 and drops back to 2 if page 3 fails.
                p++
                mPresenter?.getList(type,platform_type,p,sort_type)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Records how far paging had got, or 0 when nothing is shown, so a failed refresh
                // can return p to a value that matches the rows still on screen.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p=1
                // The header is styled here rather than in the tap handlers, because every sort
                // tap reaches this path through autoRefresh.
                setPXStatus()
                mPresenter?.getList(type,platform_type,p,sort_type)
            }

        })
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                 // Reads the row through the fragment's own adapter, not the callback parameter,
                 // then passes its type, goods id, commission and share link to the detail screen.
                 var item: CommodityBean? = this@MoreFragment.adapter?.getItem(i)
                CommodityDetail2Activity().startCommodityDetailActivity(mContext,item?.type,item?.goods_id,item?.estimate_commission,item?.coupon_share_url)
            }


        })
        tv_newest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Newest has a single fixed code with no direction toggle; autoRefresh then fires
                // onRefresh, which restyles the header and reloads page 1.
                sort_type=1
                srl?.autoRefresh()
            }

        })
        ll_sold_num.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Alternates between 2 and 3 while this tab is active and starts at 2 from any
                // other code. Example: from 0, the first tap gives 2, the second 3 and the third
                // 2.
                when(sort_type){
                    0->{
                        sort_type=2
                    }
                    1->{
                        sort_type=2
                    }
                    2->{
                        sort_type=3
                    }
                    3->{
                        sort_type=2
                    }
                    else -> {
                        sort_type=2

                    }

                }
                srl?.autoRefresh()
            }

        })
        ll_price.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same toggle for price: 4 and 5 alternate, and any other code starts at 4.
                when(sort_type){
                    0->{
                        sort_type=4
                    }
                    1->{
                        sort_type=4
                    }
                    4->{
                        sort_type=5
                    }
                    5->{
                        sort_type=4
                    }
                    else -> {
                        sort_type=4

                    }

                }
                srl?.autoRefresh()
            }

        })
        ll_commission.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same toggle for commission: 6 and 7 alternate, and any other code starts at 6.
                when(sort_type){
                    0->{
                        sort_type=6
                    }
                    1->{
                        sort_type=6
                    }
                    6->{
                        sort_type=7
                    }
                    7->{
                        sort_type=6
                    }
                    else -> {
                        sort_type=6

                    }

                }
                srl?.autoRefresh()
            }

        })
    }

    override fun processLogic() {
        // The first load uses the same path as a pull-to-refresh, so page 1 is requested with
        // sort_type 0 and the header gets its starting style.
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }
    // Sent unchanged with every request; initAll fills it from the arguments.
    var platform_type: String = ""
    var adapter: CommodityGridAdapter? = null
    var adapterClassification: MoreClassificationAdapter? = null


    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // p equal to 1 means a refresh failed, so the page count saved in onRefresh is restored;
        // otherwise the increment from onLoadMore is undone. The rows on screen are left as they
        // are. Example: with three pages shown, a refresh saves 3 and sets p to 1, and a failure
        // puts p back to 3, so the next load-more asks for page 4.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Same rollback as onEmpty, for a request the presenter reports as failed.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    // Handles the result for page p. Page 1 replaces the whole grid, and a null or empty page 1
    // clears it and shows the empty layout. Later pages are appended, and a null or empty later
    // page lowers p so the next scroll asks for that page again. Both indicators are finished
    // first, so neither spinner stays up whatever the result.
    override fun getList(mutableList: MutableList<CommodityBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList.size == 0) {
               p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }

    // Highlights the active sort option and shows its direction icon
    fun setPXStatus(){
        // Codes 2, 4 and 6 give their tab's icon sx_icon_px3, codes 3, 5 and 7 give it
        // sx_icon_px2, and every other icon goes back to sx_icon_px1. A code outside 0..7 matches
        // no branch and leaves the header unchanged.
        when(sort_type){
            0->{
                tv_newest.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)

                iv_price.setImageResource(R.drawable.sx_icon_px1)

                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            1->{
                tv_newest.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)

                iv_price.setImageResource(R.drawable.sx_icon_px1)

                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            2->{
                tv_newest.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px3)

                iv_price.setImageResource(R.drawable.sx_icon_px1)

                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            3->{
                tv_newest.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px2)

                iv_price.setImageResource(R.drawable.sx_icon_px1)

                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            4->{
                tv_newest.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)

                iv_price.setImageResource(R.drawable.sx_icon_px3)

                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            5->{
                tv_newest.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_c49e6e))
                tv_commission.setTextColor(resources.getColor(R.color.color_text28))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)

                iv_price.setImageResource(R.drawable.sx_icon_px2)

                iv_commission.setImageResource(R.drawable.sx_icon_px1)
            }
            6->{
                tv_newest.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)

                iv_price.setImageResource(R.drawable.sx_icon_px1)

                iv_commission.setImageResource(R.drawable.sx_icon_px3)
            }
            7->{
                tv_newest.setTextColor(resources.getColor(R.color.color_text28))
                tv_sold_num.setTextColor(resources.getColor(R.color.color_text28))
                tv_price.setTextColor(resources.getColor(R.color.color_text28))
                tv_commission.setTextColor(resources.getColor(R.color.color_c49e6e))

                iv_px_sold_num.setImageResource(R.drawable.sx_icon_px1)

                iv_price.setImageResource(R.drawable.sx_icon_px1)

                iv_commission.setImageResource(R.drawable.sx_icon_px2)
            }
        }
    }
}
