/*
 * Free-order exchange screen on BaseActivity2. getLayoutRes supplies the layout, initAll sets the
 * title and builds the pager, and setListener wires the back arrow. processLogic has no work to
 * do. initFragment reads svp and ctl, so it relies on the layout already being in place.
 */
package com.dorromex.yhyx.ui.fragment0.freeexchange

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_free_exchange.*

/**
 * 免单兑换: my free-order exchanges, one FreeExchangeFragment per order status ("type" 1 to 5).
 */
class FreeExchangeActivity : BaseActivity2() {
    // These lateinit properties throw if they are read before initFragment assigns them.
    private lateinit var mTitle: Array<String>
    private lateinit var mFragments: Array<Fragment>
    private lateinit var adapter: CustomFragmentPagerAdapter

    override fun getLayoutRes(): Int {
        return R.layout.activity_free_exchange
    }

    override fun initAll() {
        tv_title.text = "免单兑换"
        initFragment()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {

    }

    /**
     * Titles and fragments are matched by index; the fragment at index i lists status i + 1.
     */
    private fun initFragment() {
        // The order of the titles fixes the type numbers, so reordering them changes which status
        // each tab requests.
        mTitle = arrayOf("已下单", "待晒图", "审核中", "待提现", "已提现")
        // The array is sized from mTitle. Adding a sixth title therefore adds a fragment with type
        // 6.
        mFragments = Array<Fragment>(mTitle.size) { i ->
            FreeExchangeFragment.newInstance(Bundle().apply { putInt("type", i + 1) })
        }
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
        // The strip gets the same title array, so label i matches page i of the pager.
        ctl.setViewPager(svp, mTitle)
    }
}
