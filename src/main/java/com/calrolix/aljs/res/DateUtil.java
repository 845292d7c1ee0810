/*
 * Parses server date text by trying SERVER_PATTERNS in order with a strict formatter. It formats
 * millis with a fresh SimpleDateFormat in the default locale and time zone. The many parse and
 * format entry points are thin wrappers over reformat, format and parse. The duration helpers
 * clamp negative input to zero instead of printing a minus sign.
 */
package com.calrolix.aljs.res;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server ("yyyy-MM-dd HH:mm:ss", also without seconds or time) to millis, and millis
 * or server dates to the display forms of the screens. Text that does not parse gives 0 or "".
 */
public class DateUtil {
    /**
     * Order matters here. SimpleDateFormat.parse reads from the start and ignores trailing text,
     * so the date-only pattern would also accept a full date-time and drop its time. That is why
     * the longest pattern is tried first.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static long dateToMillis(String date) {
        Date parsed = parse(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * Millis of today's 00:00, the same value all day.
     */
    public static long getToDayYmdMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Calendar.getInstance uses the default time zone, so this is local midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String millisToYmdDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String millisToYmdDatePoint(long millis) {
        return format(millis, "yyyy.MM.dd");
    }

    public static String millisToYmdDatePoint(String millis) {
        long value = parseLong(millis);
        // Unparsable, zero or negative text gives "" rather than the epoch's date.
        return value > 0 ? millisToYmdDatePoint(value) : "";
    }

    /**
     * A count-down as minutes and seconds, "mm:ss"; whole hours add to the minutes.
     */
    public static String millisToMsDate(long millis) {
        // Example: 125000 ms is 125 s, shown as "02:05"; 3725000 ms shows as "62:05".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds as "HH:mm:ss", or "mm:ss" under an hour.
     */
    public static String secToHms(long seconds) {
        long s = Math.max(0, seconds);
        if (s >= 3600) {
            // Example: 3725 s is 1 h, 2 min and 5 s, giving "01:02:05"; 59 s gives "00:59".
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Seconds as days, hours and minutes with the given units, e.g. "1天2小时3分"; no days part
     * under a day.
     */
    public static String secondToTime(String day, String hour, String minute, long seconds) {
        long s = Math.max(0, seconds);
        long days = s / 86400;
        // Leftover seconds are dropped and hours are not zero-padded. For example, 90061 s is 1
        // day, 1 hour and 1 minute, so with units 天, 小时 and 分 it reads "1天1小时1分".
        String time = (s % 86400 / 3600) + hour + (s % 3600 / 60) + minute;
        return days > 0 ? days + day + time : time;
    }

    /**
     * 类似微信的时间: today "HH:mm", this year "MM-dd HH:mm", else "yyyy-MM-dd".
     */
    public static String longFormatTime1Wx(long millis) {
        if (millis <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        // The year is compared first because DAY_OF_YEAR alone repeats every year.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            return format(millis, "yyyy-MM-dd");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "HH:mm");
    }

    public static String parseDateYMD(String date) {
        return reformat(date, "yyyy-MM-dd");
    }

    public static String parseTime2PointYdm(String date) {
        return reformat(date, "yyyy.MM.dd");
    }

    public static String parseDateMDHM(String date) {
        return reformat(date, "MM-dd HH:mm");
    }

    public static String parseTimeHm(String date) {
        return reformat(date, "HH:mm");
    }

    public static String dateFormatDate4FansFlowRadar(String date) {
        return reformat(date, "yyyy-MM-dd");
    }

    public static String dateFormatTime4FansDynamic(String date) {
        return reformat(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate4LivePreView(String date) {
        return reformat(date, "MM-dd HH:mm");
    }

    public static String formatDate4LivePlayback(String date) {
        return reformat(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate4LivePc(String date) {
        return reformat(date, "MM/dd HH:mm");
    }

    /**
     * The picker's "yyyy-M-d H:m:00" as "yyyy-MM-dd HH:mm".
     */
    public static String formatDate4AddLivePrepare(String date) {
        // Single-digit months, days, hours and minutes still parse, because SimpleDateFormat
        // ignores the letter count of separated numeric fields when parsing.
        return reformat(date, "yyyy-MM-dd HH:mm");
    }

    private static String reformat(String date, String pattern) {
        Date parsed = parse(date);
        return parsed == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
    }

    private static String format(long millis, String pattern) {
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // calls or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : SERVER_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict mode rejects out-of-range fields, such as month 13, instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                // Surrounding spaces are trimmed. The first pattern that parses wins, and a
                // failure falls through to the next pattern.
                return format.parse(date.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static long parseLong(String value) {
        try {
            // A null value throws here too and, like any non-number, yields 0.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
