/*
 * Shows one video type's videos in a two-column staggered grid that loads page by page through a
 * refresh and load-more layout. initAll reads the type and binds the adapter, setListener sends
 * refresh and load-more requests to the presenter, and processLogic starts the first refresh. The
 * presenter answers through getList, onEmpty or onError. The page counter p is shared between the
 * requests and these answers, which close both loading indicators and take back a page advance
 * when nothing arrives. Tapping an item opens its detail screen, tapping the avatar opens the
 * user's page, and EventBus code 103 reloads the list.
 */
package com.dorromex.yhyx.ui.fragment3.videolist

import android.content.Context
import android.os.Bundle

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.userpage.UserPageActivity
import com.dorromex.yhyx.ui.fragment3.videodetail.VideoDetailActivity
import com.dorromex.yhyx.util.EventBusUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.fragment_video_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 视频列表
 */
class VideoListFragment : BaseFragment<VideoListContract.Present>(), VideoListContract.View {

    companion object {
        /**
         * Creates a new instance of this fragment with the given arguments.
         */
        fun newInstance(args: Bundle?) =
                VideoListFragment().apply {
                    arguments = args
                }
    }

    var adapter: VideoListAdapter? = null

    /**
     * The last page requested, starting at 1. Load-more raises it before the request, and a failed
     * or empty load lowers it again; a failed refresh sets it back to the pages still shown.
     */
    var p = 1
    /**
     * The page count to restore if a refresh fails or comes back empty. It is 0 if the list was
     * empty before the refresh, and otherwise the p in effect then. For example, with three pages
     * shown, a refresh sets p to 1, and a failure puts it back to 3.
     */
    private var pageBeforeRefresh = 0
    /**
     * Read from the video_type argument in initAll, or empty if it is absent, and sent unchanged
     * with every request.
     */
    var video_type = ""

    /**
     * Each call makes a new presenter attached to this fragment.
     */
    override fun getMPresenter(): VideoListContract.Present {
        val present = VideoListPresent()
        present.attachView(this)
        return present
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_video_list
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initAll.
        EventBusUtils.unregister(this)
    }

    override fun initAll() {
        EventBusUtils.register(this)
        val args = arguments
        video_type = args?.getString("video_type")?:""
        rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = VideoListAdapter(mutableListOf())
        // Binding the adapter to rv lets getList set the empty view by layout id.
        adapter?.bindToRecyclerView(rv)
    }

    override fun setListener() {
        srl?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // p is raised before the request, so every answer with p above 1 is treated as a
                // load-more page.
                p++
                mPresenter?.getList(video_type, p)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Saves the pages shown so that a failed or empty refresh can restore p.
                pageBeforeRefresh = if (adapter?.data.isNullOrEmpty()) 0 else p
                p = 1
                mPresenter?.getList(video_type, p)
            }
        })
        adapter?.setOnItemClickListener { adapter, view, i ->
            val item = this.adapter?.getItem(i)
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), VideoDetailActivity::class.java, arrayOf("id" to item?.id, "type" to 1)), 1)
        }
        adapter?.setOnItemChildClickListener { adapter, view, i ->
            val item = this.adapter?.getItem(i)
            when (view.id) {
                R.id.time -> {
                    // Only the avatar view registered in the adapter is handled here. It opens the
                    // user page with request code 2.
                    startActivityForResult(AnkoInternals.createIntent(requireActivity(), UserPageActivity::class.java, arrayOf("user_id" to item?.user_id)), 2)
                }
            }
        }
    }

    override fun processLogic() {
        srl?.autoRefresh()
    }

    /**
     * 接收eventbus事件
     * @param event 事件封装类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            103 -> {
                // Starts the same refresh path as the first load, through the layout's refresh
                // listener.
                srl?.autoRefresh()
            }
        }
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // p == 1 means a refresh was pending, so p goes back to pageBeforeRefresh. Otherwise the
        // load-more advance is undone, for example 3 back to 2.
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun onError() {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        if (p == 1) p = pageBeforeRefresh else p--
    }

    override fun getList(mutableList: MutableList<VideoListBean>?) {
        srl?.finishRefresh()
        srl?.finishLoadMore()
        // A first-page answer replaces all the data. A null or empty first page clears the list
        // and shows the empty layout.
        if(p == 1) {
            if (mutableList == null || mutableList?.size == 0) {
                adapter?.setNewData(mutableListOf())
                adapter?.setEmptyView(R.layout.layout_empty)
            } else {
                adapter?.setNewData(mutableList)
            }
        } else {
            if (mutableList == null || mutableList?.size == 0) {
                // Undoes the p++ from onLoadMore, so the next load-more requests the same page
                // number again.
                p--
            } else {
                adapter?.addData(mutableList)
            }
        }
    }
}
