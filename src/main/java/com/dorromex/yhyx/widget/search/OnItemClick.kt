package com.dorromex.yhyx.widget.search

/**
 * Tap on the tag at position of a SearchTipsView.
 */
interface OnItemClick {
    fun onClick(position: Int)
}
