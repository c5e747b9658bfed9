/*
 * Stand-in for SimplifySpan 2.x (not served here): our own small replacement, written from this
 * app's calls. An image to put in a text: the bitmap, its size in px (WRAP_CONTENT, i.e. a value
 * below 1, keeps the bitmap's own size) and its vertical place in the line (1 top, 2 centre, 3 bottom).
 */
package cn.iwgang.simplifyspan.unit;

import android.content.Context;
import android.graphics.Bitmap;

public class SpecialImageUnit {

    private final Context context;
    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final int gravity;

    public SpecialImageUnit(Context context, Bitmap bitmap, int width, int height, int gravity) {
        this.context = context;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }

    public Context getContext() {
        return context;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }
}
