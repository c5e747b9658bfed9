/*
 * Serves the given views as pages: instantiateItem attaches the view for a position and returns
 * that same view as the page key, isViewFromObject matches keys by identity, and destroyItem
 * detaches it again.
 */
package com.dorromex.yhyx.ui.fragment0.selection

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages a fixed list of views, one view per page.
 */
class IndexClassificationPagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
