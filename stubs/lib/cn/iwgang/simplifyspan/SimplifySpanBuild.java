/*
 * Stand-in for SimplifySpan 2.x (not served here): our own small replacement, written from this
 * app's calls. Builds a SpannableStringBuilder from a text and images put before it
 * (appendToFirst); a null text counts as empty.
 */
package cn.iwgang.simplifyspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

public class SimplifySpanBuild {

    private final SpannableStringBuilder builder;

    public SimplifySpanBuild(String text) {
        builder = new SpannableStringBuilder(text == null ? "" : text);
    }

    /** Puts the image before everything built so far. */
    public SimplifySpanBuild appendToFirst(SpecialImageUnit unit) {
        builder.insert(0, "\uFFFC");
        builder.setSpan(new ImageUnitSpan(unit), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    /** Draws the unit's bitmap at its size, placed in the line by its gravity, with a small gap after it. */
    private static final class ImageUnitSpan extends ReplacementSpan {
        private final Drawable drawable;
        private final int gravity;
        private final int gap;

        ImageUnitSpan(SpecialImageUnit unit) {
            drawable = new BitmapDrawable(unit.getContext().getResources(), unit.getBitmap());
            int width = unit.getWidth() > 0 ? unit.getWidth() : unit.getBitmap().getWidth();
            int height = unit.getHeight() > 0 ? unit.getHeight() : unit.getBitmap().getHeight();
            drawable.setBounds(new Rect(0, 0, width, height));
            gravity = unit.getGravity();
            gap = Math.round(4 * unit.getContext().getResources().getDisplayMetrics().density);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect bounds = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
                int textHeight = textFm.descent - textFm.ascent;
                if (bounds.height() > textHeight) {
                    // a taller image makes the line taller, evenly above and below the text
                    int extra = (bounds.height() - textHeight + 1) / 2;
                    fm.ascent = textFm.ascent - extra;
                    fm.descent = textFm.descent + extra;
                    fm.top = fm.ascent;
                    fm.bottom = fm.descent;
                } else {
                    fm.ascent = textFm.ascent;
                    fm.descent = textFm.descent;
                    fm.top = textFm.top;
                    fm.bottom = textFm.bottom;
                }
            }
            return bounds.width() + gap;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Rect bounds = drawable.getBounds();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float dy;
            if (gravity == 1) {
                dy = y + fm.ascent;
            } else if (gravity == 3) {
                dy = y + fm.descent - bounds.height();
            } else {
                dy = y + (fm.ascent + fm.descent) / 2f - bounds.height() / 2f;
            }
            canvas.save();
            canvas.translate(x, dy);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
