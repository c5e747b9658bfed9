/*
 * Stand-in for FlycoTabLayout 2.x (not served here): our own small replacement, written from this
 * app's calls. A tab strip tied to an androidx ViewPager: a tap on a tab turns the pager to that
 * page, and turning the pager selects the tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends BaseTabLayout {

    private ViewPager mViewPager;
    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != getCurrentTab()) {
                setCurrentTab(position);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = vp;
        vp.addOnPageChangeListener(mPageListener);
        setTitles(titles);
        setCurrentTab(vp.getCurrentItem());
    }

    @Override
    protected void onCurrentTabSet(int position) {
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }
}
