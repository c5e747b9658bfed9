package com.dorromex.yhyx.ui.fragment0.more

/**
 * Row of MoreClassificationAdapter; the adapter binds no field.
 */
class MoreClassificationBean
