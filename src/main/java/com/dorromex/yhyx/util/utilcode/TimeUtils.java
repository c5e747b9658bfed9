/*
 * Formats the current time, or a millisecond timestamp, with the caller's DateFormat, whose
 * pattern and time zone decide the output.
 */
package com.dorromex.yhyx.util.utilcode;

import java.text.DateFormat;
import java.util.Date;

/**
 * Time formatting.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
