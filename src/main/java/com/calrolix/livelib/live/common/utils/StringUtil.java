package com.calrolix.livelib.live.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts of the live and seeding screens (watchers, likes, comments, shares).
 */
public class StringUtil {

    /**
     * From 10000 up the count is shown in ten-thousands through format (e.g. "%s万"), with one
     * decimal and no surplus zero: 12000 gives "1.2万", 30000 gives "3万". Below that the number is
     * shown as it is.
     */
    public static String showNumMaxThousand(String format, long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(format, tenThousands(num).stripTrailingZeros().toPlainString());
    }

    /**
     * Text that is no number counts as 0.
     */
    public static String showNumMaxThousand(String format, String num) {
        return showNumMaxThousand(format, parseLong(num));
    }

    /**
     * As showNumMaxThousand, but the decimal is always kept: 30000 gives "3.0万".
     */
    public static String showNumMaxThousand1(String format, String num) {
        long value = parseLong(num);
        return value < 10000 ? String.valueOf(value) : String.format(format, tenThousands(value).toPlainString());
    }

    private static BigDecimal tenThousands(long num) {
        return BigDecimal.valueOf(num).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
    }

    private static long parseLong(String num) {
        try {
            return (long) Double.parseDouble(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
