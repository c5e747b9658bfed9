package com.dorromex.yhyx.ui.fragment3.recommendation

/**
 * Bundle keys for fragment arguments; whoever writes and reads them must use identical strings.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
