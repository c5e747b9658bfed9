/*
 * Stand-in for XBanner (not served here): our own small replacement, written from this app's calls.
 * A banner model; the banner itself never reads it (the app's loadImage callback does).
 */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
