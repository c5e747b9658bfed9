package com.dorromex.yhyx.util.utilcode;

/**
 * HTML entity decoding, handed on to the served utilcode library.
 */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static CharSequence htmlDecode(String input) {
        return com.blankj.utilcode.util.EncodeUtils.htmlDecode(input);
    }
}
