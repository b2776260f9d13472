/*
 * Date helpers: format a Calendar with a pattern, parse yyyy-MM-dd text into a Calendar, and turn
 * any value into a truncated Integer.
 */
package com.garmetor.lib.mgutils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {

    public static String formatDate(Calendar calendar, String formatStr) {
        if (calendar == null) return null;
        // Uses the default locale and time zone; a formatter is made per call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(calendar.getTime());
    }

    public static Integer toInteger(Object str) {
        if (str == null || TextUtils.isEmpty(str.toString())) return 0;
        // Parsed as Double so decimal text works; intValue truncates toward zero, e.g. "12.9"
        // gives 12 and "-1.5" gives -1, while non-numeric text throws NumberFormatException.
        Double value = Double.valueOf("" + str);
        return value.intValue();
    }

    public static Calendar parseDate(String dateStr) {
        // The text "null" counts as no date, like null or empty input.
        if (TextUtils.isEmpty(dateStr) || TextUtils.equals("null", dateStr)) return null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing is lenient and reads only a prefix, so "2020-13-01" rolls to 2021-01-01; on
            // failure the calendar keeps the current time and is still returned.
            calendar.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            System.out.println("Time format error！");
            e.printStackTrace();
        }
        return calendar;
    }
}
