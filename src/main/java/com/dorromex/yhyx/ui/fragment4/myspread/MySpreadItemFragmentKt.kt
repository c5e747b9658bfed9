/*
 * Declares two private string keys, usable only in this file.
 */
package com.dorromex.yhyx.ui.fragment4.myspread

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
