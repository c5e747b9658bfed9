/*
 * Stand-in for PictureSelector 2.x (not served here): our own small replacement. Selection modes
 * and the result extra.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** The result Intent carries the picked media here, as a Serializable ArrayList<LocalMedia>. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
