/*
 * Converts between timestamp strings in seconds and formatted date text, using Locale.CHINA and
 * the default time zone. Bad timestamp or date input yields an empty string instead of an
 * exception. Every call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.yang.base.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类，时间戳为秒
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * 时间戳转文本，空或无法解析时为空串
     */
    public static String timeStamp2Strtime(String timeStamp, String format) {
        if (timeStamp == null || timeStamp.trim().isEmpty()) return "";
        try {
            // Surrounding spaces are trimmed, and seconds are multiplied by 1000 because Date
            // takes milliseconds, so " 90 " becomes 90000 ms.
            long seconds = Long.parseLong(timeStamp.trim());
            return date2Strtime(new Date(seconds * 1000L), format);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String timestamp2Date(String timeStamp, String format) {
        return timeStamp2Strtime(timeStamp, format);
    }

    /**
     * withTime为true时带时分秒
     */
    public static String timeStampStrtimeType(String timeStamp, boolean withTime) {
        return timeStamp2Strtime(timeStamp, withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
    }

    public static String timeStamp3Date(String timeStamp) {
        return timeStamp2Strtime(timeStamp, "yyyy年MM月dd日");
    }

    public static String date2Strtime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 日期文本转时间戳（秒），无法解析时为空串
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            // Milliseconds are divided by 1000 with truncation. A null date throws
            // NullPointerException inside parse and is caught the same way as a bad format.
            return String.valueOf(new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime() / 1000L);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 开始日期晚于结束日期时返回true，日期格式yyyy-MM-dd
     */
    public static boolean TimeComparisonToString(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal dates return false; only a strictly later start returns true.
            return sdf.parse(start).getTime() > sdf.parse(end).getTime();
        } catch (ParseException e) {
            // If either side fails to parse, plain string order decides, e.g. "b" against "a"
            // gives true.
            return start.compareTo(end) > 0;
        }
    }
}
