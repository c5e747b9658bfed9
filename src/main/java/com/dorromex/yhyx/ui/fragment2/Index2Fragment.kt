package com.dorromex.yhyx.ui.fragment2

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseFragment
import com.dorromex.yhyx.ui.fragment2.person.PersonFragment
import com.dorromex.yhyx.ui.fragment2.shop.ShopFragment
import com.dorromex.yhyx.util.utilcode.BarUtils
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.fragment_index2.*

/**
 * The follow tab: the users I follow and the shops I follow, each page with its own search.
 */
class Index2Fragment : BaseFragment<Index2Contract.Present>(), Index2Contract.View {

    companion object {
        fun newInstance(args: Bundle?): Index2Fragment {
            val fragment = Index2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    override fun getMPresenter(): Index2Contract.Present {
        return Index2Present().apply { attachView(this@Index2Fragment) }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_index2
    }

    override fun initAll() {
        // Top padding equal to the status bar height keeps the bar's content below the status bar.
        ll_top.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        initFragment()
    }

    override fun setListener() {
    }

    override fun processLogic() {
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun onEmpty() {
    }

    override fun onError() {
    }

    private fun initFragment() {
        // Page 0 is the users I follow, page 1 the shops I follow.
        mTitle = arrayOf("关注的人", "关注的店铺")
        mFragments = arrayOf(
                PersonFragment.newInstance(null),
                ShopFragment.newInstance(null)
        )
        // childFragmentManager makes the two pages children of this fragment rather than of the
        // activity.
        adapter = CustomFragmentPagerAdapter(mFragments, childFragmentManager)
        svp.adapter = adapter
        // Both pages stay in memory while this tab is shown.
        svp.offscreenPageLimit = 2
        // The tab titles are matched to pages by position, so mTitle and mFragments must stay in
        // the same order.
        ctl.setViewPager(svp, mTitle)
    }
}
