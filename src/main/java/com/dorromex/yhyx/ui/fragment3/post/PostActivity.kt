/*
 * Reads the intent extras first and only then builds the pager, because each page's arguments and
 * the starting tab come from those extras. A missing index opens page 0, and a missing video_url
 * becomes an empty string.
 */
package com.dorromex.yhyx.ui.fragment3.post

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.ui.fragment3.post.postneighbourhood.PostNeighbourhoodFragment
import com.dorromex.yhyx.ui.fragment3.post.postrecommendation.PostRecommendationFragment
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.activity_post.*

/**
 * 发布: the recommendation form (index 0) and the neighbourhood form (index 1), both given the
 * chosen "video_url".
 */
class PostActivity : BaseActivity2() {

    private var index = 0
    private var video_url = ""
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_post
    }

    override fun initAll() {
        tv_title.text = "发布"
        index = intent.getIntExtra("index", 0)
        // getStringExtra returns null when the extra is absent; the elvis operator keeps video_url
        // non-null, so both Bundles always get a string.
        video_url = intent.getStringExtra("video_url") ?: ""
        initFragment()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {
    }

    private fun initFragment() {
        // Titles line up with mFragments by position, so adding a page means adding an entry to
        // both arrays.
        val mTitle = arrayOf("推荐", "附近")
        mFragments = arrayOf(
                PostRecommendationFragment.newInstance(Bundle().apply {
                    putString("video_url", video_url)
                }),
                PostNeighbourhoodFragment.newInstance(Bundle().apply {
                    putString("video_url", video_url)
                })
        )
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
        ctl.setViewPager(svp, mTitle)
        // With two pages, a limit of 2 keeps both forms created, so switching tabs does not
        // destroy either page's view.
        svp.offscreenPageLimit = 2
        svp.setScroll(false)
        // Set after setViewPager, so the tab row is already bound to the pager when the starting
        // page is chosen.
        ctl.currentTab = index
    }
}
