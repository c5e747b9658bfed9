/*
 * Loads a drawable resource as a bitmap, and writes a bitmap to a file in the chosen compression
 * format; save returns the library's success flag.
 */
package com.dorromex.yhyx.util.utilcode;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Bitmap helpers, handed on to the served utilcode library.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap getBitmap(int resId) {
        return com.blankj.utilcode.util.ImageUtils.getBitmap(resId);
    }

    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        return com.blankj.utilcode.util.ImageUtils.save(src, file, format);
    }
}
