/*
 * Stand-in for SmartRefreshLayout 1.1.x (not served here): our own small replacement, written from
 * this app's calls. Makes the header of every refresh layout that has none of its own.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
