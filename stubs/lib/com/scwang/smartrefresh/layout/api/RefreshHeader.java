/*
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): our own small replacement, written from
 * this app's calls. A header view of the refresh layout, shown while pulling and refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Colours (not ids): [0] background, [1] accent; either may be missing. */
    void setPrimaryColors(int... colors);

    /** True while the layout refreshes, false when it is idle again. */
    void onRefreshing(boolean refreshing);
}
