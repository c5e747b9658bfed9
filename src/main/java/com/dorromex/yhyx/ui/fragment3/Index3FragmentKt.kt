/*
 * Declares two private argument-key constants, "param1" and "param2", for this file.
 */
package com.dorromex.yhyx.ui.fragment3

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
