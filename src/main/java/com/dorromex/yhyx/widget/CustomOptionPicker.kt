package com.dorromex.yhyx.widget

import android.app.Activity

import cn.qqtheme.framework.picker.OptionPicker

/**
 * Single-column picker for the video category names.
 */
class CustomOptionPicker(activity: Activity?, items: List<String>) : OptionPicker(activity, items)
