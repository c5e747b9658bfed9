/*
 * Stand-in for FlycoTabLayout 2.x (not served here): our own small replacement, written from this
 * app's calls. One tab of a CommonTabLayout; an icon id of 0 means no icon.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
