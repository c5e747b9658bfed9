package com.dorromex.yhyx.ui.fragment0

/**
 * Row of Index0Adapter; the adapter binds no field.
 */
class Index0Bean
