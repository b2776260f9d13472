/*
 * Converts between strings, numbers, money amounts, calendars and letters, with each method
 * standing alone. Most methods map null or empty input to a neutral value such as 0, "" or null
 * instead of failing.
 */
package com.garmetor.partner.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConvertUtil {
    /**
     * 比较两个字符串格式时间
     */
    public static int compareDates(String fD, String sD) {
        // Stays 0 when either string fails to parse, so a parse failure gives the same result as
        // equal dates. Otherwise the result is 1 or -1 from comparing epoch milliseconds.
        int ret = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try{
            Date firstDate = sdf.parse(fD);
            Date secondDate = sdf.parse(sD);
            if(firstDate.getTime() > secondDate.getTime()){
                ret = 1;
            }
            else if(firstDate.getTime() < secondDate.getTime()){
                ret = -1;
            }
        }catch(ParseException e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    public static String formatCalendar(Calendar calendar, String format)
    {
        // A null calendar gives null rather than an exception, and format may be any
        // SimpleDateFormat pattern.
        if(calendar==null)return null;
        SimpleDateFormat sdf= new SimpleDateFormat(format);
        return sdf.format(calendar.getTime());
    }

    /**
     * 将需转换的对象转换为Double对象
     *@param objVal        需转换的对象
     *@return Double        Double值
	 */
	public static Double toDouble(Object objVal) {
		// Null, or an object whose toString() is empty, yields 0. Other non-numeric text makes
		// Double.valueOf throw NumberFormatException.
		Double resultVal = 0d;
		if (objVal != null && !TextUtils.isEmpty(objVal.toString()))
			resultVal = Double.valueOf("" + objVal);
		return resultVal;
	}

	/**
     * 将需转换的对象转换为Float对象
     *@param objVal        需转换的对象
     *@return Float        Float值
	 */
	public static Float toFloat(Object objVal) {
		Float resultVal = 0f;
		if (objVal != null && !TextUtils.isEmpty(objVal.toString()))
			resultVal = Float.valueOf("" + objVal);
		return resultVal;
	}

	/**
     * 将需转换的对象转换为Integer对象
     *@param objVal        需转换的对象
     *@return Integer       Integer值，默认为0
	 */
	public static Integer toInteger(Object objVal) {
		if (objVal != null && !TextUtils.isEmpty(objVal.toString())) {
			// Parses through double and truncates toward zero, so "3.9" gives 3 and "-3.9" gives
			// -3.
			return (int) Double.valueOf("" + objVal).doubleValue();
		} else {
			return 0;
		}
	}

	/**
     * 将需转换的对象转换为Integer对象
     *@param objVal        需转换的对象
     * @param defaultValue 默认值
     *@return Integer       Integer值，默认为defaultValue
	 */
	public static Integer toIntegerOrDefault(Object objVal,int defaultValue) {
		if (objVal != null && !TextUtils.isEmpty(objVal.toString())) {
			// Integer.valueOf accepts only whole-number text, so "3.9" throws
			// NumberFormatException here, unlike toInteger.
			return Integer.valueOf("" + objVal);
		} else {
			return defaultValue;
		}
	}

	/**
     * 格式化金额
     *@param money        需转换的对象
     *@return String        字符串
     */
    public static String formatMoney(BigDecimal money){
        if(money==null)return "";
        // Rounds HALF_UP to two decimals: 2.345 becomes "2.35", and 2 becomes "2.00".
        return money.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 将需转换的对象转换为String对象
     *@param objVal        需转换的对象
     *@return String        字符串
     */
    public static String toSafeString(Object objVal){
        if(objVal==null)return "";
        // The comparison ignores case, so objects whose text is "NULL" or "Null" also become "".
        if(objVal.toString().toLowerCase().equals("null"))return "";
        return objVal+"";
    }

    public static BigDecimal toBigDecimal(String money) {
        if(TextUtils.isEmpty(money)){
            // Null or empty text yields zero with scale 2. Non-numeric text makes the BigDecimal
            // constructor throw NumberFormatException.
            return new BigDecimal("0.00");
        }else {
            return new BigDecimal(money);
        }
    }

    /* 将String转成calendar */
    public static Calendar parseCalendar(String strTime){
        // Null, empty text and the literal text "null" all give null.
        if(TextUtils.isEmpty(strTime)||TextUtils.equals("null",strTime))return null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If parsing fails, the exception is printed and the returned calendar still holds the
            // current time from getInstance.
            calendar.setTime(sdf.parse(strTime));
        } catch (ParseException e) {
            System.out.println("Time format error！");
            e.printStackTrace();
        }
        return calendar;
    }
    public static char indexToLetter(int index) {
        // Maps a 1-based index to a letter clamped to A..Z: 3 gives 'A' + 2 = 'C', 0 or less gives
        // 'A', and 26 or more gives 'Z'.
        if (index <= 1) {
            return 'A';
        }
        if (index >= 26) {
            return 'Z';
        }

        return (char) ((int) 'A' + index - 1);
    }

}
