/*
 * Two private argument-key strings, visible only inside this file.
 */
package com.dorromex.yhyx.ui.fragment2.shop

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
