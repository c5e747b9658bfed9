/*
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): our own small replacement, written from
 * this app's calls. The header used when no default header creator is set: a line of text.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

class StateTextHeader extends TextView implements RefreshHeader {

    StateTextHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setText("下拉刷新");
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
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        setText(refreshing ? "正在刷新..." : "下拉刷新");
    }
}
