package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that stops with the target item at the start (top) of the list rather than
 * just inside the nearest edge.
 */
class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
