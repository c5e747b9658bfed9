/*
 * Stand-in for FlycoTabLayout 2.x (not served here): our own small replacement, written from this
 * app's calls. The tab strip shared by our CommonTabLayout and SlidingTabLayout: a row of tabs
 * (TextViews) that share the width and scroll sideways when they don't fit; the selected tab is
 * dark and bold with a bar under it; a tap selects a tab and tells the listener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public abstract class BaseTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#888888");
    private static final int INDICATOR_COLOR = Color.parseColor("#FF5722");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    /**
     * Colours, text size, padding, the bold selected tab and the indicator size are all fixed in
     * code, and the tl_ XML attributes are never read. FlycoTabLayout styles its tabs from those
     * attributes.
     */
    public BaseTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(INDICATOR_COLOR);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        onCurrentTabSet(currentTab);
        updateTabs();
    }

    /** Hook for the subclass when the current tab is set (by code or by a tap). */
    protected void onCurrentTabSet(int position) {
    }

    /** Hook for the subclass: icons of the tab, 0 for none. */
    protected int tabIcon(int position, boolean selected) {
        return 0;
    }

    protected void setTitles(CharSequence[] titles) {
        mTabsContainer.removeAllViews();
        int pad = dp(12);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, dp(8), pad, dp(8));
            tab.setCompoundDrawablePadding(dp(4));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= titles.length) {
            mCurrentTab = 0;
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            int icon = tabIcon(i, selected);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null) {
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        int barWidth = Math.max(dp(16), current.getWidth() / 3);
        int left = mTabsContainer.getLeft() + current.getLeft() + (current.getWidth() - barWidth) / 2;
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - dp(2), left + barWidth, bottom, mIndicatorPaint);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
