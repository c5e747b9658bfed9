/*
 * Stand-in for FlycoTabLayout 2.x (not served here): our own small replacement, written from this
 * app's calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
