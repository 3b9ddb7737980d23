package com.privevia.gtkairrecharge.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the forms the card, the server and the screens use. Card files hold dates as
 * yyyyMMdd; the server sends yyyy-MM-dd HH:mm:ss or yyyyMMddHHmmss.
 */
public class DateUtil {

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_COMPACT_DATETIME = "yyyyMMddHHmmss";
    public static final String FORMAT_CHINESE_MONTH = "yyyy年MM月";
    public static final String MONTH_FORMAT = "yyyyMM";

    /** Dates as the card stores them. */
    public static final String SOURCE_PATTERN = "yyyyMMdd";
    public static final String CARD_DATE_FORMAT = "yyyyMMdd";
    public static final String DATE_PATTERN_RAW = "yyyyMMdd";
    public static final String DATE_PATTERN_COMPACT = "yyyyMMdd";
    public static final String PATTERN_CARD_DATE = "yyyyMMdd";

    public static final String DISPLAY_PATTERN = "yyyy-MM-dd";
    public static final String DISPLAY_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN_DISPLAY = "yyyy-MM-dd";
    public static final String PATTERN_DISPLAY_DATE = "yyyy-MM-dd";

    public static final String DATE_PATTERN_START = "yyyy年MM月dd日";
    public static final String DATE_PATTERN_END = "yyyy年MM月dd日";
    public static final String PATTERN_EXTEND_DATE = "yyyy年MM月dd日";

    private static final String CHINESE_DATE = "yyyy年MM月dd日";

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** yyyy-MM-dd. */
    public static String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatDateOnly(Date date) {
        return formatDate(date, FORMAT_DATE);
    }

    public static String formatChineseDate(Date date) {
        return formatDate(date, CHINESE_DATE);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, FORMAT_DATETIME);
    }

    /** Server time (compact or with separators) shown as yyyy-MM-dd HH:mm:ss. */
    public static String formatDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String digits = time.replaceAll("\\D", "");
        if (digits.length() == 14) {
            return convert(digits, FORMAT_COMPACT_DATETIME, FORMAT_DATETIME);
        }
        return time;
    }

    /** Null when the text does not fit the pattern. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The text in another pattern; the text itself when it does not fit the first one. */
    public static String convert(String text, String fromPattern, String toPattern) {
        Date date = parseDate(text, fromPattern);
        return date == null ? text : formatDate(date, toPattern);
    }

    public static String formatDate(String text, String fromPattern, String toPattern) {
        return convert(text, fromPattern, toPattern);
    }

    public static String parseDate(String text, String fromPattern, String toPattern) {
        return convert(text, fromPattern, toPattern);
    }

    public static String convertFormat(String text, String fromPattern, String toPattern) {
        return convert(text, fromPattern, toPattern);
    }

    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        return convert(text, fromPattern, toPattern);
    }

    /** The day the given number of days before today. */
    public static String shiftDate(int daysBack, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        return formatDate(calendar.getTime(), pattern);
    }

    /** True when the day is before today (a date that cannot be read counts as expired). */
    public static boolean isExpired(String date, String pattern) {
        Date day = parseDate(date, pattern);
        if (day == null) {
            return true;
        }
        return day.before(parseDate(formatDate(new Date(), pattern), pattern));
    }

    public static String formatCardNo(String cardNo) {
        return CardNoFormatter.formatCardNo(cardNo);
    }
}
