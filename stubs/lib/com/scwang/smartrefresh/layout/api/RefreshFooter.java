/*
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): our own small replacement, written from
 * this app's calls. A footer view of the refresh layout, shown while loading more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Colours (not ids): [0] background, [1] accent; either may be missing. */
    void setPrimaryColors(int... colors);

    /** True while the layout loads more, false when it is idle again. */
    void onLoading(boolean loading);
}
