/*
 * Holds two private file-level string constants and sets the JVM class name for this file to
 * MyCollectionGoodsFragmentKt.
 */
@file:JvmName("MyCollectionGoodsFragmentKt")

package com.dorromex.yhyx.ui.fragment4.mycollection.mycollectiongoods

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
