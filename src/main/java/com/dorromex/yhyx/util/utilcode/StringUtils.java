/*
 * Shortens a numeric string to tenths of 万 (10,000) or 亿 (100,000,000). Blank input gives "0",
 * while text that is not a number and values under 10,000 come back unchanged.
 */
package com.dorromex.yhyx.util.utilcode;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts for display: 12345 shows as 1.2万, 123456789 as 1.2亿.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String formatBigNum(String num) {
        if (num == null || num.trim().isEmpty()) return "0";
        BigDecimal n;
        try {
            n = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        if (n.compareTo(BigDecimal.valueOf(100000000)) >= 0) {
            return n.divide(BigDecimal.valueOf(100000000), 1, RoundingMode.DOWN).toPlainString() + "亿";
        }
        if (n.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            // RoundingMode.DOWN truncates: 19999 gives 1.9999, which shows as 1.9万, and 99999999
            // shows as 9999.9万.
            return n.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
        }
        return num;
    }
}
