/*
 * Activity that hosts a single fragment inside a pager, picked by the integer "type" intent extra,
 * and sets a matching title. initAll reads the extra, which defaults to 1, and then builds the
 * fragment array and the CustomFragmentPagerAdapter. The left icon closes the screen like the back
 * action.
 */
package com.dorromex.yhyx.ui.demo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.ui.fragment0.bonus.BonusFragment
import com.dorromex.yhyx.ui.fragment0.freetoday.FreeFragment
import com.dorromex.yhyx.ui.fragment0.invitation.InvitationFragment
import com.dorromex.yhyx.ui.fragment0.notification.NotificationFragment
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_general_load_fragment.*

class GeneralLoadFragmentActivity : BaseActivity2() {
    // Selects the hosted page; stays 1 until initAll reads the intent extra.
    private var type: Int = 1
    override fun getLayoutRes(): Int {
        return R.layout.activity_general_load_fragment
    }

    override fun initAll() {
        // Read before initFragment because that method branches on it; a missing extra gives 1,
        // the NotificationFragment page.
        type = intent.getIntExtra("type", 1)
        initFragment()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
    }

    override fun processLogic() {

    }

    // initFragment fills this with one fragment; it stays null when type is outside 1 to 4.
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    private fun initFragment() {
        // Example: type 3 sets the third title and hosts a BonusFragment. Each branch passes its
        // fragment a Bundle whose "type" is 1, whatever this activity's type was.
        when (type) {
            1 -> {
                tv_title.text = "消息"
                mFragments = arrayOf(
                    (NotificationFragment.newInstance(Bundle().apply {
                        putInt(
                            "type", 1
                        )
                    }))
                )
            }
            2 -> {
                tv_title.text = "拉新活动"
                mFragments = arrayOf(
                    (InvitationFragment.newInstance(Bundle().apply {
                        putInt(
                            "type", 1
                        )
                    }))
                )
            }
            3 -> {
                tv_title.text = "限时补贴"
                mFragments = arrayOf(
                    (BonusFragment.newInstance(Bundle().apply {
                        putInt(
                            "type", 1
                        )
                    }))
                )
            }
            4 -> {
                tv_title.text = "今日免单"
                mFragments = arrayOf(
                    (FreeFragment.newInstance(Bundle().apply {
                        putInt(
                            "type", 1
                        )
                    }))
                )
            }
        }
        // The pager adapter gets the array as built; for an unmatched type, mFragments is still
        // null here.
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
    }
}
