/*
 * Works like the plain fragment array adapter, except that page ids come from the titles array
 * instead of positions.
 */
package com.dorromex.yhyx.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CustomFragmentPagerAdapter2(var titles: Array<String>?, var mFragments: Array<Fragment>?, var fragmentManager: FragmentManager) :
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
    /**
     * FragmentPagerAdapter finds an existing fragment by this id. For example, if a title moves
     * from position 2 to 0, its page keeps the same id. A null titles array gives 0 for every
     * page.
     */
    override fun getItemId(position: Int): Long {
        return titles?.get(position)?.hashCode()?.toLong() ?: 0 //根据"绑定"的名字来设置ItemId
    }

}
