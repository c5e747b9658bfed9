package com.dorromex.yhyx.util.utilcode;

/**
 * Opens the dialer, handed on to the served utilcode library.
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    public static void dial(String phoneNumber) {
        com.blankj.utilcode.util.PhoneUtils.dial(phoneNumber);
    }
}
