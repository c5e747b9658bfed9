/*
 * Adds, subtracts and multiplies through BigDecimal and returns the result as a double.
 */
package com.dorromex.yhyx.util.utilcode;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices and counts.
 */
public final class DecimalUtils {
    private DecimalUtils() {
    }

    public static double add(Number a, Number b) {
        return decimal(a).add(decimal(b)).doubleValue();
    }

    public static double sub(Number a, Number b) {
        return decimal(a).subtract(decimal(b)).doubleValue();
    }

    public static double mul(Number a, Number b) {
        return decimal(a).multiply(decimal(b)).doubleValue();
    }

    private static BigDecimal decimal(Number n) {
        // Building from the string form keeps the printed value exact: 0.1 + 0.2 gives 0.3, not
        // 0.30000000000000004. A null argument throws here.
        return new BigDecimal(n.toString());
    }
}
