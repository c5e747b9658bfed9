/*
 * Shows a paged list of collected goods in a two-column grid, with pull-to-refresh, load-more and
 * an edit mode for selecting and deleting entries. The page number p drives paging: refresh resets
 * it to 1 and load-more increments it, and both ask the presenter for that page. The presenter
 * answers through getList, which replaces or appends adapter data, or through onError and onEmpty,
 * which roll p back. Deleting sends a comma-joined id string to collectionCancel. A successful
 * cancel, or an event with code 107 or 108, calls autoRefresh, which runs the refresh path from
 * page 1.
 */
package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectiongoods

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment0.commodity.details.CommodityDetail2Activity
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.utilcode.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_my_collection_goods.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品
 */
class MyCollectionGoodsFragment : BaseFragment<MyCollectionGoodsContract.Present>(), MyCollectionGoodsContract.View {

    /**
     * Builds the presenter and attaches this view to it.
     */
    override fun getMPresenter(): MyCollectionGoodsContract.Present {
            // The view is attached before the presenter is returned, so the presenter's network
            // callbacks can reach this fragment through mView.
            val p = MyCollectionGoodsPresent()
            p.attachView(this)
            return p
        }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_my_collection_goods
    }

    /**
     * Stays null until initAll runs, and every use goes through ?., so calls made earlier do
     * nothing.
     */
    var adapter: MyCollectionGoodsAdapter? = null

    /**
     * getList copies this onto each newly loaded bean, so items from later pages show checkboxes
     * the same way as the ones already listed.
     */
    var isEditMode: Boolean = false

    /**
     * The page sent to the server as "p". It starts at 1 and is advanced before a load-more
     * request is made.
     */
    var p = 1

    override fun initAll() {
        // Pairs with the unregister in onDestroy; onReceiveEvent gets events only between the two
        // calls.
        EventBusUtils.register(this)
        rv.layoutManager = GridLayoutManager(mContext, 2)
        adapter = MyCollectionGoodsAdapter(ArrayList())
        adapter?.bindToRecyclerView(rv)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 makes getList replace the list instead of appending to it.
                p = 1
                mPresenter?.getList(p)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // If this page comes back empty or fails, p is decremented again, so the next
                // load-more asks for the same page.
                p++
                mPresenter?.getList(p)
            }
        })
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position)
            // In edit mode a tap toggles the item's selection instead of opening its details.
            if (bean != null && bean.isCheckedShow()) {//编辑状态点击选中
                bean.setChecked(!bean.isChecked());
                adapter?.notifyDataSetChanged();
            } else {
                // Type 2 opens the detail screen with the goods object. Other types pass the type,
                // goods id, shop id, goods_sn and zs_duo_id instead.
                if (bean?.getType() != null && bean.getType() == 2) {
                    CommodityDetail2Activity().startCommodityDetailActivity(mContext,2,bean.getGoods_id(),null,null,null,bean.getGoods(),null,null,null,null)
                } else {
                    CommodityDetail2Activity().startCommodityDetailActivity(mContext,bean?.getType(),bean?.getGoods_id(),null,null,bean?.getShop_id(),null,null,null,bean?.getGoods_sn(),bean?.getZs_duo_id())
                }
            }
        }
        // Select-all applies to every bean loaded so far, across all pages.
        cb.setOnCheckedChangeListener { _, isChecked ->
            val data = adapter?.getData()
            if (data != null) {
                for (bean in data) {
                    bean.isChecked=isChecked
                }
            }
            adapter?.notifyDataSetChanged()
        }
        tv_delete.setOnClickListener {
            var ids = ""
            val data = adapter?.getData()
            if (data != null) {
                for (bean in data) {
                    if (bean.isChecked()) {
                        // Each checked bean adds its id and a comma. For example, checked ids 3
                        // and 7 build "3,7,".
                        ids += bean.id.toString() + ","
                    }
                }
            }
            if (ids.length > 0) {
                // Strips the trailing comma, so "3,7," becomes "3,7".
                ids = ids.substring(0, ids.length - 1)
            }
            if (TextUtils.isEmpty(ids)) {
                ToastUtils.showShort("请选择")
                return@setOnClickListener
            }
            // Nothing is deleted until the user confirms. After the presenter succeeds,
            // collectionCancel reloads the list.
            AlertDialog.Builder(mContext)
                .setMessage("确定要删除吗？")
                .setPositiveButton("确定") { _, _ -> mPresenter?.collectionCancel(ids) }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    override fun processLogic() {
        // The first load goes through the refresh listener, so it starts at page 1.
        srl?.autoRefresh()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Moves the page counter back one after the indicators stop.
        p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        p--
    }

    override fun getList(mutableList: MutableList<MyCollectionGoodsBean>?) {
        // Both indicators are stopped because the request may have come from either refresh or
        // load-more.
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (mutableList != null) {
            for (bean in mutableList) {
                bean.isCheckedShow = isEditMode
            }
        }
        // Page 1 replaces the list and shows the empty layout when no items come back. A later
        // page appends its items, or rolls p back if it is empty.
        if (p == 1) {
            if (mutableList == null || mutableList.size == 0) {
                adapter?.setNewData(ArrayList())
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

    override fun collectionCancel() {
        srl?.autoRefresh()
    }

    /**
     * Shows or hides the checkbox on every loaded item and the ll_edit panel, then redraws the
     * list.
     */
    fun setEdit(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        if (isEditMode) {
            val data = adapter?.getData()
            if (data != null) {
                for (bean in data) {
                    bean.isCheckedShow=true
                }
            }
            adapter?.notifyDataSetChanged()
            ll_edit.visibility = View.VISIBLE
        } else {
            val data = adapter?.getData()
            if (data != null) {
                for (bean in data) {
                    bean.isCheckedShow=false
                }
            }
            adapter?.notifyDataSetChanged()
            ll_edit.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(args: Bundle?): MyCollectionGoodsFragment {
            val fragment = MyCollectionGoodsFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Runs on the main thread because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            107, 108 ->
                srl?.autoRefresh()
        }
    }
}
