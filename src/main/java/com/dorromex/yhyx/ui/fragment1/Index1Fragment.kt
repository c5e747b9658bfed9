/*
 * Hosts a two-page ViewPager holding a HotSellFragment (bundle "type" 1) and a HotSell2Fragment
 * (bundle "type" 2), with a header of two tabs above it. initAll pads the header below the status
 * bar and builds the pager. setListener lets each tab jump to its page. A page-change listener
 * restyles both tabs so that the tab for the current page stands out. The presenter is a fresh
 * Index1Present attached to this fragment each time getMPresenter is called.
 */
package com.dorromex.yhyx.ui.fragment1

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment1.hotsell.HotSellFragment
import com.dorromex.yhyx.ui.fragment1.hotsell2.HotSell2Fragment
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.fragment_index1.*
import org.jetbrains.anko.setTextColor

class Index1Fragment : BaseFragment<Index1Contract.Present>(), Index1Contract.View {


    companion object {
        fun newInstance(args: Bundle?): Index1Fragment {
            val fragment = Index1Fragment()
            fragment.arguments = args
            return fragment
        }
    }


    private var fragmentPagerAdapter: CustomFragmentPagerAdapter? = null
    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    override fun initAll() {
        // The top padding equals the status bar height, so the header starts below the bar instead
        // of being drawn under it.
        ll_top.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        initFragment()

    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_index1
    }

    override fun getMPresenter(): Index1Contract.Present {
        // apply returns the presenter itself after attachView links it to this fragment, so the
        // caller gets an already attached presenter.
        return Index1Present().apply { this.attachView(this@Index1Fragment) }
    }

    override fun getContext() = getMContext()

    override fun setListener() {
        // The left tab selects page 0 and the right tab selects page 1. Setting currentItem also
        // fires onPageSelected, so a tap restyles the tabs just as a swipe does.
        ll_l0.setOnClickListener {
            svp.currentItem = 0
        }
        ll_r0.setOnClickListener {
            svp.currentItem = 1
        }

    }

    override fun processLogic() {
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    private fun initFragment() {
        // The order of this array fixes the page index: position 0 is HotSellFragment and position
        // 1 is HotSell2Fragment. The tab clicks and onPageSelected both rely on that order.
        mFragments = arrayOf(
            HotSellFragment.newInstance(Bundle().apply { putInt("type", 1) }),
            HotSell2Fragment.newInstance(Bundle().apply { putInt("type", 2) })
        )
        // childFragmentManager is used because the pages are nested inside this fragment.
        adapter = CustomFragmentPagerAdapter(mFragments, childFragmentManager)
        svp.adapter = adapter
        svp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            // Only positions 0 and 1 exist, and each branch sets the typeface, color and icon on
            // both tabs. The tab for the current page gets bold text and the other gets the
            // default typeface, so no style is left over from the previous page.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        tv_l0.typeface = Typeface.DEFAULT_BOLD
                        tv_l0.setTextColor(Color.parseColor("#3E1B00"))
                        iv_l0.setImageResource(R.drawable.rx_icon_pdd_s)
                        tv_r0.typeface = Typeface.DEFAULT
                        tv_r0.setTextColor(Color.parseColor("#AA8455"))
                        iv_r0.setImageResource(R.drawable.rx_icon_tb_n)
                    }
                    1 -> {
                        tv_l0.typeface = Typeface.DEFAULT
                        tv_l0.setTextColor(Color.parseColor("#AA8455"))
                        iv_l0.setImageResource(R.drawable.rx_icon_pdd_n)
                        tv_r0.typeface = Typeface.DEFAULT_BOLD
                        tv_r0.setTextColor(Color.parseColor("#3E1B00"))
                        iv_r0.setImageResource(R.drawable.rx_icon_tb_s)
                    }

                }
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }
        })
    }

}
