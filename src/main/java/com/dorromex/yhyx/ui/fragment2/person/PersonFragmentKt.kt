/*
 * Holds two private argument-key constants in the JVM class PersonFragmentKt.
 */
@file:JvmName("PersonFragmentKt")

package com.dorromex.yhyx.ui.fragment2.person

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
