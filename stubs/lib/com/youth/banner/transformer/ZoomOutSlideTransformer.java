/*
 * Stand-in for Banner 1.4.x's ZoomOutSlideTransformer (not served here): our own small replacement,
 * written from this app's calls. An androidx ViewPager.PageTransformer: the page in the middle is
 * full size, the pages beside it shrink (down to 85%) and fade (down to 50%) as they move away.
 */
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
        // pull the shrunken page towards the middle so the gap between pages stays small
        float gap = page.getWidth() * (1f - scale) / 2f;
        page.setTranslationX(position < 0 ? gap : -gap);
    }
}
