/*
 * Hosts the earnings screen as a four-page pager, one MyProfitFragment per period. Each page
 * receives its period as the "type" argument and loads on its own. The activity only sets the
 * title and wires the back button.
 */
package com.dorromex.yhyx.ui.fragment4.myprofit

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_my_profit.*

/**
 * My earnings, one page per period: type 1 today, 2 yesterday, 3 this month, 4 last month.
 */
class MyProfitActivity : BaseActivity2() {

    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_profit
    }

    override fun initAll() {
        tv_title.text = "我的收益"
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
        mTitle = arrayOf("今日", "昨日", "本月", "上月")
        // The array order must match mTitle. Each page's type is its index plus one, so page 0
        // gets 1.
        mFragments = arrayOf(
                MyProfitFragment.newInstance(Bundle().apply { putInt("type", 1) }),
                MyProfitFragment.newInstance(Bundle().apply { putInt("type", 2) }),
                MyProfitFragment.newInstance(Bundle().apply { putInt("type", 3) }),
                MyProfitFragment.newInstance(Bundle().apply { putInt("type", 4) })
        )
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
        // A limit of 4 keeps every period page alive, so switching tabs does not recreate or
        // reload them.
        svp.offscreenPageLimit = 4
        // The tab strip is bound only after the pager has its adapter, so it can read the page
        // count.
        ctl.setViewPager(svp, mTitle)
    }
}
