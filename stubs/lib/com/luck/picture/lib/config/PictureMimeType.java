/*
 * Stand-in for PictureSelector 2.x (not served here): our own small replacement. Which media a
 * gallery lists.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
