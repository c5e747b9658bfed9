package com.dorromex.yhyx.ui.fragment0.selection

/**
 * Row of SelectionAdapter; the adapter binds no field.
 */
class SelectionBean
