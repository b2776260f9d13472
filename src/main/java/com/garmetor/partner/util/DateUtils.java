package com.garmetor.partner.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * The conversion helpers of the older screens (dates as yyyy-MM-dd text, numbers and money as
 * text); ConvertUtil does the work.
 */
public class DateUtils {

    public static Integer toInteger(Object value) {
        return ConvertUtil.toInteger(value);
    }

    public static Integer parseInteger(Object value) {
        return ConvertUtil.toInteger(value);
    }

    public static Integer convert(Object value) {
        return ConvertUtil.toInteger(value);
    }

    public static int toInt(Object value) {
        return ConvertUtil.toInteger(value);
    }

    public static int parseInt(Object value) {
        return ConvertUtil.toInteger(value);
    }

    /**
     * The value as a whole number, or defaultValue when it is empty or not a number.
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            return TextUtils.isEmpty(value) ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Double toDouble(Object value) {
        return ConvertUtil.toDouble(value);
    }

    public static double parseDouble(Object value) {
        return ConvertUtil.toDouble(value);
    }

    /**
     * The text as a number, or null when it is empty or not a number.
     */
    public static BigDecimal toNumber(String value) {
        try {
            return TextUtils.isEmpty(value) ? null : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String formatMoney(BigDecimal money) {
        return ConvertUtil.formatMoney(money);
    }

    /**
     * The amount with two decimals ("" for null or text that is not a number).
     */
    public static String formatAmount(Object amount) {
        if (amount == null || TextUtils.isEmpty(amount.toString())) {
            return "";
        }
        try {
            return ConvertUtil.formatMoney(new BigDecimal(amount.toString()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * yyyy-MM-dd text as a Calendar; null for empty text.
     */
    public static Calendar toCalendar(String date) {
        return ConvertUtil.parseCalendar(date);
    }

    public static Calendar toDate(String date) {
        return ConvertUtil.parseCalendar(date);
    }

    public static Calendar parseDate(String date) {
        return ConvertUtil.parseCalendar(date);
    }

    public static String format(Calendar calendar, String pattern) {
        return ConvertUtil.formatCalendar(calendar, pattern);
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return ConvertUtil.formatCalendar(calendar, pattern);
    }

    /**
     * Equal texts, an empty text counting as equal to null.
     */
    public static boolean isSameText(String text, String other) {
        return TextUtils.equals(TextUtils.isEmpty(text) ? null : text, TextUtils.isEmpty(other) ? null : other);
    }

    /**
     * The typed amount equals the stored one in value (so "100" equals 100.00); an empty text
     * equals a null amount.
     */
    public static boolean isSameAmount(String text, BigDecimal amount) {
        if (TextUtils.isEmpty(text) || amount == null) {
            return TextUtils.isEmpty(text) && amount == null;
        }
        try {
            return new BigDecimal(text).compareTo(amount) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
