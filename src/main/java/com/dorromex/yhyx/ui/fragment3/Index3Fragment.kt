/*
 * Hosts a two-page pager of RecommendationFragment and NeighbourhoodFragment, switched by tapping
 * ll0 or ll1, with the two header tabs restyled whenever a page is selected. getMPresenter builds
 * and attaches an Index3Present to this fragment. The post button opens PostActivity with request
 * code 1, passing the current page index and video_url. When that request comes back with
 * RESULT_OK, the first selected media path becomes video_url and PostActivity is opened again with
 * the same code, so the exchange can repeat.
 */
package com.dorromex.yhyx.ui.fragment3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment3.neighbourhood.NeighbourhoodFragment
import com.dorromex.yhyx.ui.fragment3.post.PostActivity
import com.dorromex.yhyx.ui.fragment3.recommendation.RecommendationFragment
import com.dorromex.yhyx.util.Constants
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.android.synthetic.main.fragment_index3.*
import org.jetbrains.anko.internals.AnkoInternals

class Index3Fragment : BaseFragment<Index3Contract.Present>(), Index3Contract.View {


    private lateinit var mFragments: Array<Fragment>
    private lateinit var adapter: CustomFragmentPagerAdapter
    private lateinit var mTitle: Array<String>
    /**
     * Media list from the last OK reply to request 1; null until one arrives.
     */
    var selectList: List<LocalMedia>? = null
    /**
     * Path of the first picked media item, sent to PostActivity as the "video_url" extra; it
     * starts empty.
     */
    var video_url = ""

    /**
     * Each call makes a new presenter with this fragment already attached as its view.
     */
    override fun getMPresenter(): Index3Contract.Present {
        return Index3Present().apply {
            attachView(this@Index3Fragment)
        }
    }

    companion object {

        fun newInstance(args: Bundle?): Index3Fragment {
            val fragment = Index3Fragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Returns the mContext field held by the base class instead of the Fragment's own context.
     */
    override fun getContext(): Context {
        return mContext
    }

    override fun onError() {
    }

    override fun onEmpty() {
    }


    override fun getLayoutRes(): Int {

        return R.layout.fragment_index3

    }

    override fun initAll() {
        // Adds top margin to ll_top2 equal to the status bar height so the header sits below it.
        BarUtils.addMarginTopEqualStatusBarHeight(ll_top2)
        initFragment()
    }

    override fun processLogic() {
    }

    override fun setListener() {

        iv_post.setOnClickListener {

            // Request code 1 routes the reply to the branch in onActivityResult; "index" is the
            // visible page, 0 or 1.
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), PostActivity::class.java, arrayOf("index" to svp.currentItem, "video_url" to video_url)), 1)

        }

        // Setting currentItem triggers onPageSelected, which restyles the tabs.
        ll0.setOnClickListener { svp.currentItem = 0 }
        ll1.setOnClickListener { svp.currentItem = 1 }


    }

    /**
     * Tries to create the Constants.IMAGE_PATH folders and returns the path either way, since
     * mkdirs also returns false when the folder already exists.
     */
    private fun getPath(): String {
        val path = Constants.IMAGE_PATH
        val file = File(path)
        if (file.mkdirs()) {
        }
        return path
    }

    fun initFragment() {
        mTitle = arrayOf("推荐", "附近")
        val recommendation = RecommendationFragment.newInstance(null)
        val neighbourhood = NeighbourhoodFragment.newInstance(null)

        mFragments = arrayOf(
                recommendation,
                neighbourhood
        )
        // childFragmentManager makes the two pages children of this fragment, not of the host
        // activity.
        adapter = CustomFragmentPagerAdapter(mFragments, childFragmentManager)
        svp.adapter = adapter
        // With a limit of 2, both pages stay alive, so switching tabs does not rebuild either one.
        svp.offscreenPageLimit = 2
        svp.setScroll(false)


        svp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // For example, selecting page 1 gives the neighbourhood tab color_3e1b00 text and
                // its own icon, while the recommendation tab drops to color_aa8455.
                when (position) {
                    0 -> {

                        iv_recommendation.setImageResource(R.drawable.xx_icon_tj_s)
                        tv_recommendation.setTextColor(resources.getColor(R.color.color_3e1b00))
                        iv_neghbourhood.setImageResource(R.drawable.xx_icon_fj_n_1)
                        tv_neghbourhood.setTextColor(resources.getColor(R.color.color_aa8455))

                    }
                    1 -> {
                        iv_recommendation.setImageResource(R.drawable.xx_icon_tj_n)
                        tv_recommendation.setTextColor(resources.getColor(R.color.color_aa8455))
                        iv_neghbourhood.setImageResource(R.drawable.xx_icon_fj_n)
                        tv_neghbourhood.setTextColor(resources.getColor(R.color.color_3e1b00))
                    }

                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results, such as a cancel, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data)
                    // Only the first selected item is kept.
                    video_url = selectList!![0].path
                    // Reopens PostActivity with the new path under the same code, so its next OK
                    // reply lands here again.
                    startActivityForResult(AnkoInternals.createIntent(requireActivity(), PostActivity::class.java, arrayOf("index" to svp.currentItem, "video_url" to video_url)), 1)
                }
            }
        }

    }


}
