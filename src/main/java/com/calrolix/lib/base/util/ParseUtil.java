package com.calrolix.lib.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number parsing for server text. Null, blank or unparsable text gives 0 (false for booleans)
 * instead of an exception. Integer parsing of a decimal text such as "12.8" keeps the whole part.
 */
public class ParseUtil {

    public static int parseInt(String value) {
        return parseLong(value).intValue();
    }

    /** A number or any other value, read through its text; null gives 0. */
    public static int parseInt(Object value) {
        return value == null ? 0 : parseInt(String.valueOf(value));
    }

    public static Long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        String text = value.trim();
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return (long) parseDouble(text);
        }
    }

    public static double parseDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            double result = Double.parseDouble(value.trim());
            return Double.isNaN(result) || Double.isInfinite(result) ? 0 : result;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value);
    }

    /**
     * "true" in any case, or "1", is true.
     */
    public static boolean parseBoolean(String value) {
        return value != null && ("1".equals(value.trim()) || Boolean.parseBoolean(value.trim()));
    }

    /**
     * 保留两位小数(四舍五入)
     */
    public static double parseDouble2Scale(String value) {
        return parseDouble2Scale(parseDouble(value));
    }

    public static double parseDouble2Scale(double value) {
        return scale2(BigDecimal.valueOf(value)).doubleValue();
    }

    /**
     * minuend - subtrahend, kept to two decimals.
     */
    public static double parseDouble2ScaleMinus(String minuend, String subtrahend) {
        return scale2(BigDecimal.valueOf(parseDouble(minuend)).subtract(BigDecimal.valueOf(parseDouble(subtrahend)))).doubleValue();
    }

    /**
     * As parseDouble2ScaleMinus, as plain text with two decimals, e.g. "19.90".
     */
    public static String parseDoubleStr2ScaleMinus(String minuend, String subtrahend) {
        return scale2(BigDecimal.valueOf(parseDouble(minuend)).subtract(BigDecimal.valueOf(parseDouble(subtrahend)))).toPlainString();
    }

    private static BigDecimal scale2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP);
    }
}
