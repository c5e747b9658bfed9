package com.dorromex.yhyx.util;

/**
 * Guards links against repeated taps.
 */
public class URLSecurity {
    /**
     * Shortest time between two taps that both open a link.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME ms passed since the last tap, so the tap may
     * go ahead; a quicker repeat returns false. Every call counts as a tap.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
