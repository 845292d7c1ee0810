/*
 * Converts amounts in fen, hundredths of a yuan, into yuan strings by dividing by 100 with
 * BigDecimal, and returns an empty string if the conversion throws.
 */
package com.belvivo.util;

import com.calrolix.lib.base.util.ParseUtil;

import java.math.BigDecimal;

/**
 * 价格工具类
 */
public class PriceUtil {

    /** 单位：分转元 */
    public static String rmbF2Y(long rmbF) {
        try {
            // Division by 100 always terminates, so the result is exact. For example, 1999 gives
            // "19.99" and 100 gives "1".
            return BigDecimal.valueOf(rmbF).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 单位：分转元 */
    public static String rmbF2Y(String rmbF) {
        try {
            // The value goes through a double, so a whole number keeps one decimal place: "100"
            // gives "1.0" here, where the long overload gives "1". A NaN or infinite value makes
            // BigDecimal.valueOf throw, which returns an empty string.
            return BigDecimal.valueOf(ParseUtil.parseDouble(rmbF)).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
