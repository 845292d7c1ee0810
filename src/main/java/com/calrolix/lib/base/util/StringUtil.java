package com.calrolix.lib.base.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers for display: safe lookups, trailing-zero removal, masking, counts.
 */
public class StringUtil {

    /**
     * The element at index, or "" when the array is null, too short or holds null there.
     */
    public static String getString(int index, String... args) {
        if (args == null || index < 0 || index >= args.length || args[index] == null) {
            return "";
        }
        return args[index];
    }

    /**
     * Both null counts as equal, as TextUtils.equals.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean notEquals(CharSequence a, CharSequence b) {
        return !equals(a, b);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    public static int getStringLength(String text) {
        return text == null ? 0 : text.length();
    }

    /**
     * Joins the parts; a null part adds nothing.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    /**
     * 去掉小数点后多余的0: "12.50" gives "12.5", "12.00" gives "12", "120" stays. Any text before
     * the number is kept ("¥ 8.10" gives "¥ 8.1"). Null gives "".
     */
    public static String replaceSurplusZero(String text) {
        if (text == null) {
            return "";
        }
        String value = text.trim();
        if (value.matches(".*\\d+\\.\\d*")) {
            value = value.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return value;
    }

    /**
     * A price: a number is first rounded to two decimals, then its surplus zeros are removed, so
     * "12.345" gives "12.35" and "3.10" gives "3.1". Other text only loses its surplus zeros.
     */
    public static String replaceSurplusZeroPrice(String text) {
        if (text == null) {
            return "";
        }
        try {
            return replaceSurplusZero(new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        } catch (NumberFormatException e) {
            return replaceSurplusZero(text);
        }
    }

    /**
     * As replaceSurplusZeroPrice; null or empty gives "0".
     */
    public static String priceSurplusZero(String price) {
        return TextUtils.isEmpty(price) ? "0" : replaceSurplusZeroPrice(price);
    }

    public static boolean isPhoneNum11(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 手机号中间四位换成星号: "13812345678" gives "138****5678". Shorter than 7 is returned as it is.
     */
    public static String phoneReplaceWithStar(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * The last four digits behind stars: "13812345678" gives "****5678".
     */
    public static String phoneEnd4Num(String phone) {
        if (phone == null || phone.length() <= 4) {
            return phone == null ? "" : phone;
        }
        return "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first start and last end characters and puts four stars between them:
     * ("6222021234567890", 4, 4) gives "6222****7890". Too short a text is returned as it is.
     */
    public static String get4StarString(String text, int start, int end) {
        if (text == null || text.length() <= start + end) {
            return text == null ? "" : text;
        }
        return text.substring(0, start) + "****" + text.substring(text.length() - end);
    }

    /**
     * A card number as groups: ("6222021234567890", 4, 4) gives "6222 **** **** 7890".
     */
    public static String get4StarBank(String bankNo, int start, int end) {
        if (bankNo == null || bankNo.length() <= start + end) {
            return bankNo == null ? "" : bankNo;
        }
        return bankNo.substring(0, start) + " **** **** " + bankNo.substring(bankNo.length() - end);
    }

    /**
     * Name shown for a live-room sender: the nickname, else the phone. Other users' names keep their
     * first and last character with one star between ("Tom" gives "T*m", "Al" gives "A*"); the
     * current user (isSelf) sees the name in full, or his own phone when the sender has no name.
     */
    public static String getLiveWsShowName1Star(String myPhone, String showName, String phone, boolean isSelf) {
        String name = !TextUtils.isEmpty(showName) ? showName : (isSelf && TextUtils.isEmpty(phone) ? myPhone : phone);
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (isSelf || name.length() < 2) {
            return name;
        }
        return name.charAt(0) + "*" + (name.length() > 2 ? name.substring(name.length() - 1) : "");
    }
}
