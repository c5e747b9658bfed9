package com.dorromex.yhyx.ui.fragment3.shoppage.orderingfoodsystem.menu

/**
 * Keys for the fragment's arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
