/*
 * Formats, parses and subtracts date strings, mostly through SimpleDateFormat instances passed in
 * by the caller, such as the two shared patterns below. Parsing flows through parseMillis, on
 * which toDate, diffMillis, diffInUnits and reformatDate build. Parse failures are printed and
 * turned into -1 milliseconds or null rather than thrown.
 */
package com.garmetor.partner.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description 时间处理工具类
 */
public class DateUtil {

	static {
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
	}

	/**
	 * SimpleDateFormat keeps mutable state while parsing and formatting, so these shared instances
	 * must not be used by several threads at once.
	 */
	public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault());
	public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

	public static String formatDate(Date date, SimpleDateFormat sdf){
		return sdf.format(date);
	}

	public static String reformatDate(String dateStr, SimpleDateFormat parseFormat, SimpleDateFormat formatter){
		// Empty input gives null. For example, passing dashDateFormat then dotDateFormat turns
		// yyyy-MM-dd text into yyyy.MM.dd text.
		if(TextUtils.isEmpty(dateStr)){
			return null;
		}
		try {
			return formatDate(toDate(dateStr, parseFormat), formatter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a new formatter from the pattern string on each call and returns null for empty input
	 * or any parse or pattern error.
	 */
	public static Date parseDate(String datetime, String formate){
		Date date = null;
		if(TextUtils.isEmpty(datetime)){
			return date;
		}
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(formate);
			date = formatter.parse(datetime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * milliseconds to the given unit (1, 1000, 60000, 3600000 or 86400000 ms), -1 for any other unit
	 */
	private static long divideByUnit(long milliseconds,int unit){
		// Only these five units are accepted: millisecond, second, minute, hour and day. Division
		// truncates toward zero, so 90000 ms in minutes is 1.
		if(unit==1 ||unit==1000 ||unit==60000 ||unit==3600000 ||unit==86400000){
			return milliseconds / unit;
		}
		return -1;
	}

	public static long diffMillis(String d1, String d2, SimpleDateFormat sdf){
		// Positive when d1 is later than d2, and both strings must match sdf's pattern.
		return parseMillis(d1,sdf)-parseMillis(d2,sdf);
	}

	public static long diffInUnits(String d1, String d2, int unit, SimpleDateFormat sdf){
		// The absolute value makes the order of d1 and d2 irrelevant.
		return Math.abs(divideByUnit(diffMillis(d1,d2,sdf), unit));
	}

	/**
	 * Transform string to unix timestamp
	 */
	public static long parseMillis(String datetime, SimpleDateFormat sdf){
		// -1 is returned when parsing fails, and the ParseException is only printed.
		long milliseconds = -1;
		try {
			Date d = sdf.parse(datetime);
			milliseconds = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return milliseconds;
	}

	public static Date toDate(String datetime, SimpleDateFormat sdf){
		return new Date(parseMillis(datetime,sdf));
	}

	public static String formatNow(SimpleDateFormat sdf){
		Date now = new Date();
		return formatDate(now, sdf);
	}

	public static String toMonthStart(String ds) {
		StringBuffer sb = new StringBuffer();
		// Replaces the last dot-separated field with "01", so "a.b.c" becomes "a.b.01". Input
		// without a dot gives just "01".
		String[] dsSlices = ds.split("\\.");
		for (int i = 0; i < dsSlices.length - 1; i++) {
			sb.append(dsSlices[i] + ".");
		}
		return sb.append("01").toString();
	}
}
