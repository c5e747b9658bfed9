/*
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): our own small replacement, written from
 * this app's calls. What listeners and creators see of the refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colours by resource id: [0] the background of header and footer, [1] their accent. */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    boolean autoLoadMore();
}
