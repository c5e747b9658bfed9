/*
 * Reads the "type" extra in initAll, sets the title and fragment list for it, then hands the list
 * to a CustomFragmentPagerAdapter on svp. Type 2 is the one case handled, and it gives a single
 * InvitationStatisticsFragment page.
 */
package com.dorromex.yhyx.ui.demo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.ui.fragment0.invitationstatistics.InvitationStatisticsFragment
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_general_load_fragment2.*

/**
 * Hosts one page chosen by the "type" extra: 2 is the invitation statistics.
 */
class GeneralLoadFragmentActivity2 : BaseActivity2() {
    // 2 is both the field default and the extra's fallback, so a start without "type" shows the
    // statistics.
    private var type: Int = 2
    override fun getLayoutRes(): Int {
        return R.layout.activity_general_load_fragment2
    }

    override fun initAll() {
        type = intent.getIntExtra("type", 2)
        initFragment()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {

    }

    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    private fun initFragment() {
        when (type) {
            2 -> {
                tv_title.text = "邀请统计"
                mFragments = arrayOf(
                    (InvitationStatisticsFragment.newInstance(Bundle().apply {
                        putString(
                            "type", "1"
                        )
                    }))
                )
            }
        }
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
    }
}
