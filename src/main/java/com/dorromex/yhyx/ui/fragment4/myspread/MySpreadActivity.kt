/*
 * Hosts the promotions screen as a four-page pager, with one MySpreadItemFragment per status
 * filter. Each page receives its filter as the "type" argument and loads on its own. The activity
 * itself only sets the title and wires the back button.
 */
package com.dorromex.yhyx.ui.fragment4.myspread

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_my_spread.*

/**
 * My video promotions by status: 0 all, 1 running, 2 paused, 3 ended. Only running ones can be
 * stopped from the list.
 */
class MySpreadActivity : BaseActivity2() {

    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_spread
    }

    override fun initAll() {
        tv_title.text = "我的推广"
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
        mTitle = arrayOf("全部", "推广中", "已暂停", "已结束")
        // Here type equals the page index, from 0 for all to 3 for ended. The array order must
        // stay aligned with mTitle.
        mFragments = arrayOf(
                MySpreadItemFragment.newInstance(Bundle().apply { putInt("type", 0) }),
                MySpreadItemFragment.newInstance(Bundle().apply { putInt("type", 1) }),
                MySpreadItemFragment.newInstance(Bundle().apply { putInt("type", 2) }),
                MySpreadItemFragment.newInstance(Bundle().apply { putInt("type", 3) })
        )
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
        // A limit of 4 keeps all status pages alive, so switching tabs does not recreate them.
        svp.offscreenPageLimit = 4
        ctl.setViewPager(svp, mTitle)
    }
}
