/*
 * Hosts the order screen as a five-page pager: four rebate order fragments, one per platform, and
 * a shop order fragment as the last page. The status row above the pager is a single filter shared
 * by the four platform pages. A tap stores the status, pushes it into each platform fragment and
 * reloads it. showStatus then hides the row on the shop page and highlights the chosen filter. The
 * start page comes from the "index" extra.
 */
package com.dorromex.yhyx.ui.fragment4.myorder

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.dorromex.yhyx.R
import com.dorromex.yhyx.base.BaseActivity2
import com.dorromex.yhyx.ui.fragment3.shoppage.orderofme.OrderOfMeFragment
import com.dorromex.yhyx.widget.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * My orders. The "index" extra picks the page: 0 Taobao, 1 JD, 2 PDD, 3 Suning (rebate orders,
 * platform type index + 1, filtered by status) and 4 my shop orders.
 */
class MyOrderActivity : BaseActivity2() {

    private var mTitle: Array<String>? = null
    private var mFragments: Array<Fragment>? = null
    private var adapter: CustomFragmentPagerAdapter? = null

    /**
     * Status filter of the rebate order pages: 0 all, 1 paid, 2 settled, 3 invalid.
     */
    var status = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_order
    }

    override fun initAll() {
        tv_title.text = "我的订单"
        initFragment()
        // This defaults to page 0 when the extra is absent. ViewPager clamps out-of-range values
        // to the first or last page.
        svp.currentItem = intent.getIntExtra("index", 0)
        ctl.setViewPager(svp, mTitle)
        // The row is refreshed for the start page, so opening with index 4 hides it at once.
        showStatus()
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_status0.setOnClickListener { filter(0) }
        tv_status1.setOnClickListener { filter(1) }
        tv_status2.setOnClickListener { filter(2) }
        tv_status3.setOnClickListener { filter(3) }
        svp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Each page change re-evaluates whether the row is shown, because the shop page has no
            // status filter.
            override fun onPageSelected(position: Int) {
                showStatus()
            }
        })
    }

    override fun processLogic() {
    }

    private fun initFragment() {
        mTitle = arrayOf("淘宝", "京东", "拼多多", "苏宁", "门店")
        // Each platform fragment gets type equal to its page index plus one. It also gets the
        // current status, which is 0 (all) at creation. For example, page 2 receives type 3.
        mFragments = arrayOf(
                MyOrderFragment.newInstance(Bundle().apply { putInt("type", 1); putInt("status", status) }),
                MyOrderFragment.newInstance(Bundle().apply { putInt("type", 2); putInt("status", status) }),
                MyOrderFragment.newInstance(Bundle().apply { putInt("type", 3); putInt("status", status) }),
                MyOrderFragment.newInstance(Bundle().apply { putInt("type", 4); putInt("status", status) }),
                OrderOfMeFragment.newInstance(null)
        )
        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        svp.adapter = adapter
        // A limit of 5 keeps all five pages created and alive, so a filter change can reload every
        // platform page, not only the visible one.
        svp.offscreenPageLimit = 5
        svp.setScroll(false)
    }

    /**
     * Applies the filter to the four platform pages and reloads them from page 1.
     */
    private fun filter(status: Int) {
        // The status is stored before showStatus, so the highlight follows the new choice.
        this.status = status
        mFragments?.forEach {
            // The type check skips the shop page, which has no status field.
            if (it is MyOrderFragment) {
                it.status = status
                it.processLogic()
            }
        }
        showStatus()
    }

    /**
     * The filter row belongs to the platform pages only; the chosen status is shown bold.
     */
    private fun showStatus() {
        // Index 4 is the shop order page.
        ll_status.visibility = if (svp.currentItem == 4) View.GONE else View.VISIBLE
        val views = arrayOf<TextView>(tv_status0, tv_status1, tv_status2, tv_status3)
        for (i in views.indices) {
            // For example, filter(2) turns tv_status2 dark and bold and leaves the other three
            // grey.
            views[i].setTextColor(Color.parseColor(if (i == status) "#3E1B00" else "#999999"))
            views[i].paint.isFakeBoldText = i == status
            // Setting the paint's fake-bold flag does not redraw the view by itself, so an
            // explicit invalidate is needed.
            views[i].invalidate()
        }
    }
}
