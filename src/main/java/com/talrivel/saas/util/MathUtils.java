/*
 * Each result goes through BigDecimal so that binary double errors are rounded away at the
 * requested scale.
 */
package com.talrivel.saas.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic rounded half-up to the given scale.
 */
public class MathUtils {

    public static double add(double v1, double v2, int scale) {
        // valueOf uses the double's shortest decimal text, so add(0.1, 0.2, 2) sums 0.1 and 0.2
        // exactly and returns 0.3.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double divide(double v1, double v2, int scale) {
        // The scale is passed to divide, so divide(1, 3, 2) gives 0.33 instead of failing on the
        // endless quotient; a zero v2 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The value as text with exactly scale decimals, e.g. (85.456, 1) -> "85.5". */
    public static String setScale(double value, int scale) {
        // toPlainString keeps trailing zeros and never uses exponent form, e.g. (2, 2) gives
        // "2.00".
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
