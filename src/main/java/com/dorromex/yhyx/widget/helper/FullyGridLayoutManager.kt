package com.dorromex.yhyx.widget.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid layout manager for a picture grid inside a scrolling page.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout)
