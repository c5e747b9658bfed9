/*
 * Stand-in for SmartRefreshHeader 1.1.x (not served here): our own small replacement, written from
 * this app's calls. A round spinner at the top of the refresh layout while pulling and refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(60));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setBackground(circle);
        progress.setPadding(dp(6), dp(6), dp(6), dp(6));
        addView(progress, new LayoutParams(dp(40), dp(40), Gravity.CENTER));
    }

    /** The spinner takes the first colour. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first colour is used; the library's MaterialHeader cycles its spinner through
        // all the scheme colours.
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onRefreshing(boolean refreshing) {
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
