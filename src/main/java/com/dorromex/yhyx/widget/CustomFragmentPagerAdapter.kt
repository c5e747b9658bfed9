/*
 * Serves a fixed array of fragments to a pager. Each position maps to the fragment at that index,
 * and the page count is the array length. A null array makes both calls throw
 * NullPointerException.
 */
package com.dorromex.yhyx.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CustomFragmentPagerAdapter(
  var mFragments: Array<Fragment>?, var fragmentManager: FragmentManager) :
  FragmentPagerAdapter(fragmentManager) {

  override fun getItem(position: Int): Fragment {
    if (null == mFragments) {
      throw NullPointerException()
    } else {
      return mFragments!![position]
    }
  }

  override fun getCount(): Int {
    if (null == mFragments) {
      throw NullPointerException()
    } else {
      return mFragments!!.size
    }
  }
}
