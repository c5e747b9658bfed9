package com.dorromex.yhyx.ui.fragment4.myteam

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_my_team.*

/**
 * My team: my superiors (type 0), my direct members (type 1) and my indirect members (type 2),
 * with one search box for all three lists and the team's total count.
 */
class MyTeamActivity : BaseActivity2() {

    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_team
    }

    override fun initAll() {
        tv_title.text = "我的团队"
        initFragment()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        // Every page gets the same key, so switching pages keeps the filter.
        tv_search.setOnClickListener {
            val key = et_search.text.toString()
            mFragments?.forEach {
                (it as MyTeamFragment).search(key)
            }
        }
    }

    override fun processLogic() {
    }

    /**
     * Shows the team's total member count; the superiors page reports it with each load.
     */
    fun setAllCount(count: String) {
        tv_all_count.text = "团队总人数：" + count + "人"
    }

    private fun initFragment() {
        mTitle = arrayOf("我的上级", "直属成员", "间接成员")
        mFragments = arrayOf(
                MyTeamFragment.newInstance(Bundle().apply { putInt("type", 0) }),
                MyTeamFragment.newInstance(Bundle().apply { putInt("type", 1) }),
                MyTeamFragment.newInstance(Bundle().apply { putInt("type", 2) })
        )
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
        // All three pages stay alive, so a search reaches each of them.
        svp.offscreenPageLimit = 3
        ctl.setViewPager(svp, mTitle)
    }
}
