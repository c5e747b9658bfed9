/*
 * Shows the recommendation tab as a pager of video lists, one page per category. The presenter
 * asks for the categories in processLogic and again on event 102. Its answer arrives in typeList,
 * which rebuilds the fragments, the adapter and the tab strip. The fragment listens on the event
 * bus from initAll until onDestroy.
 */
package com.dorromex.yhyx.ui.fragment3.recommendation

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.videolist.VideoListFragment
import com.dorromex.yhyx.util.EventBusUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.fragment_recommendation.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 推荐 tab: one video list per category from typeList.
 */
class RecommendationFragment : BaseFragment<RecommendationContract.Present>(), RecommendationContract.View {

    /**
     * Stays null until typeList gets a non-empty list, and is rebuilt on each such call.
     */
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    companion object {

        fun newInstance(args: Bundle?): RecommendationFragment {
            val fragment = RecommendationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getMPresenter(): RecommendationContract.Present {
        // The presenter gets this fragment as its view here, so its callbacks reach typeList and
        // onError.
        return RecommendationPresent().apply {
            attachView(this@RecommendationFragment)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_recommendation
    }

    override fun initAll() {
        // Paired with the unregister in onDestroy; without it onReceiveEvent would never run.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun setListener() {
    }

    override fun processLogic() {
        // With no token stored the presenter sends no request, so the pager stays empty until
        // event 102 reloads it.
        mPresenter?.typeList()
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    /**
     * One VideoListFragment per category, its id passed as "video_type"; the tab shows the name.
     */
    override fun typeList(list: MutableList<RecommendationTypeBean>?) {
        // Null or empty input leaves the current pager, adapter and tabs untouched.
        if (list == null || list.size == 0) {
            return
        }
        val mTitle = Array(list.size) { list[it].name }
        mFragments = Array(list.size) {
            VideoListFragment.newInstance(Bundle().apply {
                putString("video_type", list[it].id)
            })
        }
        // Titles and fragments share indexes, so with categories A and B, page 0 shows A's list
        // under tab A.
        adapter = CustomFragmentPagerAdapter(mFragments, childFragmentManager)
        vp.adapter = adapter
        ctl.setViewPager(vp, mTitle)
    }

    /**
     * 102 (signed in): the categories need a token, so they are loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventBusUtils.EventMessage<*>) {
        when (event.code) {
            102 -> {
                mPresenter?.typeList()
            }
        }
    }
}
