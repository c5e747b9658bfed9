/*
 * Collects appended text and images in one SpannableStringBuilder. start marks where the last
 * piece begins, and each styling call spans from start to the current end, so a setter styles only
 * the piece appended just before it.
 */
package com.dorromex.yhyx.util.utilcode;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public final class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Before any append this is 0, so a setter called first spans the whole, still empty, text.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendImage(int resourceId) {
        start = builder.length();
        // An image span needs a character to sit on; on screen the drawable replaces this single
        // space.
        builder.append(" ");
        builder.setSpan(new ImageSpan(Utils.getApp(), resourceId, ImageSpan.ALIGN_BASELINE),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    /**
     * Returns the live builder rather than a copy, so later appends still change text already
     * handed out.
     */
    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils span(Object what) {
        // EXCLUSIVE_EXCLUSIVE keeps the span from stretching over text appended later.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
