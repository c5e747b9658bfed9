/*
 * Shows nearby items in a two-column staggered grid, paged through a pull-to-refresh layout. A
 * refresh resets the page to 1 and asks for fine-location permission. If granted, a new AMap
 * location client starts, and its listener saves the coordinates in preferences and requests the
 * list. If refused, the list is requested at once with the stored coordinates. The presenter
 * answers through getList, onError or onEmpty, which close the spinners and step the shared page
 * counter back when a page brings nothing. EventBus messages 102 and 104 start a new refresh.
 */
package com.dorromex.yhyx.ui.fragment3.neighbourhood

import android.Manifest
import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.dorromex.yhyx.MyApplication
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.shoppage.ShopPageActivity
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.util.PreferencesUtils
import com.dorromex.yhyx.util.utilcode.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.fragment_neighbourhood.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class NeighbourhoodFragment : BaseFragment<NeighbourhoodContract.Present>(), NeighbourhoodContract.View {
    var adapter: NeighbourhoodAdapter? = null
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    override fun getMPresenter(): NeighbourhoodContract.Present = NeighbourhoodPresent().apply { attachView(this@NeighbourhoodFragment) }

    override fun getLayoutRes(): Int = R.layout.fragment_neighbourhood

    override fun initAll() {
        EventBusUtils.register(this)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps items where they were laid out instead of letting the layout
        // manager move them to close gaps between the two columns.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv.layoutManager = manager
        adapter = NeighbourhoodAdapter(arrayListOf())
        adapter?.bindToRecyclerView(rv)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Destroying the client and dropping the reference keeps the listener, which uses mContext
        // and mPresenter, from being reached after the fragment is gone.
        mLocationClient?.onDestroy()
        mLocationClient = null
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request; getList, onEmpty or onError lower it
                // again when this page brings nothing, so the next load-more asks for the same
                // page.
                p++
                mPresenter?.getList(PreferencesUtils.getString(mContext, "longitude", ""), PreferencesUtils.getString(mContext, "latitude", ""), p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The page reached so far is kept so a failed refresh can restore it; e.g. after
                // pages 1 to 3, p=3, the refresh sets p=1, an error puts p back to 3, and the next
                // load-more asks for 4.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                // With the fragment detached there is no activity and this throws.
                RxPermissions(activity ?: throw NullPointerException()).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe { t ->
                    if (t) {
                        // The AMap client (11.x) starts only once told the privacy notice was
                        // shown and agreed to, as the user did in the first-run dialog.
                        AMapLocationClient.updatePrivacyShow(activity, true, true)
                        AMapLocationClient.updatePrivacyAgree(activity, true)
                        // Any earlier client is destroyed first so repeated refreshes do not leave
                        // several clients calling the listener.
                        mLocationClient?.onDestroy()
                        mLocationClient = AMapLocationClient(activity)
                        mLocationClient?.setLocationListener(mAMapLocationListener)
                        mLocationOption = AMapLocationClientOption()
                        mLocationOption?.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
                        mLocationClient?.setLocationOption(mLocationOption)
                        mLocationClient?.stopLocation()
                        mLocationClient?.startLocation()
                    } else {
                        // Without permission the last saved coordinates are sent, or the default
                        // empty strings if none were ever saved.
                        mPresenter?.getList(PreferencesUtils.getString(mContext, "longitude", ""), PreferencesUtils.getString(mContext, "latitude", ""), p)
                    }
                }
            }
        })
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_name -> {
                    val item = this.adapter?.getItem(position)
                    // is_shop 1 opens the shop page and 2 the user page; any other value does
                    // nothing.
                    when (item?.is_shop) {
                        1 -> startActivity<ShopPageActivity>("user_id" to item?.user_id)
                        2 -> startActivity<UserPageActivity>("user_id" to item?.user_id)
                    }
                }
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val item = this.adapter?.getItem(position)
            // Request code 2 is used for the result of the detail screen; type 2 is passed along
            // with the item id.
            startActivityForResult<VideoDetailActivity>(2, "id" to item?.id, "type" to 2)
        }
    }

    override fun processLogic() {
        // With no token no list is loaded here; an EventBus refresh message can load it later.
        if (MyApplication.getInstance().token.isNullOrEmpty()) return
        srl?.autoRefresh()
    }

    override fun getContext(): Context = mContext

    /**
     * Current 1-based page, shared by refresh, load-more and the presenter callbacks.
     */
    var p = 1
    private var pageBeforeRefresh = 0
    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // On page 1 this undoes a refresh by restoring the earlier page, otherwise it undoes the
        // load-more increment.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<NeighbourhoodBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // Page 1 replaces the whole list, showing the empty layout when nothing came back; later
        // pages append.
        if (p == 1) {
            if (mutableList.isNullOrEmpty()) {
                adapter?.setNewData(arrayListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList.isNullOrEmpty()) {
                p--
            } else {
                adapter?.addData(mutableList!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            // 102 closes any running refresh before starting a new one, while 104 only asks for a
            // refresh.
            102 -> {
                srl?.finishRefresh()
                srl?.autoRefresh()
            }
            104 -> srl?.autoRefresh()
            else -> {
            }
        }
    }

    /**
     * A fix with errorCode 0 is saved before the request; a failed fix still requests the list
     * with the coordinates saved earlier.
     */
    var mAMapLocationListener = AMapLocationListener { location ->
        if (location != null) {
            if (location.errorCode == 0) {
                LogUtils.eTag("AMapLocationListener", location.latitude.toString() + "," + location.longitude + "xx" + location.province + location.city + location.district)
                PreferencesUtils.putString(mContext, "latitude", location.latitude.toString())
                PreferencesUtils.putString(mContext, "longitude", location.longitude.toString())
                mPresenter?.getList(PreferencesUtils.getString(mContext, "longitude", ""), PreferencesUtils.getString(mContext, "latitude", ""), p)
            } else {
                mPresenter?.getList(PreferencesUtils.getString(mContext, "longitude", ""), PreferencesUtils.getString(mContext, "latitude", ""), p)
            }
        }
    }

    companion object {
        fun newInstance(args: Bundle?): NeighbourhoodFragment {
            val fragment = NeighbourhoodFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
