/*
 * Static helpers: limitDecimalMax trims an Editable in place as text is typed, keeping at most two
 * decimals, no redundant leading zero and an optional ceiling. formatDate, getTodayDate and
 * parseDate convert between Calendar and year-month-day text in one hyphenated pattern. The
 * remaining methods map integer type codes 1 to 5 to labels or unit text, and only getTypeFullName
 * also accepts 0.
 */
package com.oblabex.partner.sdm.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.sdm.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SDMUtils {
    /**
     * Applies the same trimming with no ceiling, because a max of 0 skips the ceiling check.
     */
    public static void limitDecimal(Editable s) {
        limitDecimalMax(s, 0);
    }

    /**
     * 只能输入小数点后两位小数
     */
    public static void limitDecimalMax(Editable s, double max) {
        /**
         * 删除".",只能输入小数点后两位小数
         */
        String str = s.toString();
        // index comes from the text before any deletion, and both later steps reuse it.
        int index = str.indexOf('.');
        if (index > 0) {
            int xLen = str.length() - index;
            // xLen - 1 counts digits after the point; for "1.234" index is 1 and xLen is 4, so
            // delete(4, 5) removes the '4' and leaves "1.23". Only one character is removed per
            // call, which matches one keystroke.
            if (xLen - 1 > 2) {
                s.delete(index + 3, index + 4);
            }
        } else if (index == 0) {
            // A point typed with no integer digit before it is removed.
            s.delete(0, 1);
        }

        /**
         * 删除多余的0
         */
        if (index > -1) {
            // str becomes the integer part of the original text; with no point the whole text
            // counts as the integer part.
            str = str.substring(0, index);
        }

        // Drops one leading zero from a multi-digit integer part: "05" becomes "5" and "00.5"
        // becomes "0.5", while "0.5" stays because its integer part is one character.
        if (str.length() > 1 && str.startsWith("0")) {
            s.delete(0, 1);
        }

        /**
         * 判断最大输入
         */
        if (max > 0 && s.length() > 0) {
            // Commas are stripped before parsing; above the ceiling the text is replaced by
            // String.valueOf(max), so a max of 999999.99 writes "999999.99".
            String integ = s.toString().replace(",", "");
            if (Double.valueOf(integ) > max) {
                s.clear();
                s.append(String.valueOf(max));
            }
        }
    }

    /**
     * 格式化时间
     *
     * @param format 示例："%d.%02d.%02d"
     */
    public static String formatDate(Calendar c, String format) {
        // Calendar.MONTH is zero-based, hence the +1; format must consume three integers in year,
        // month, day order, so month index 2 prints as "03" under "%02d".
        return String.format(Locale.getDefault(), format,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 格式：yyyy-MM-dd, as getTodayDate and the date pickers write it
     */
    public static Calendar parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // The pattern matches what getTodayDate writes; SimpleDateFormat is lenient by default, so
        // an out-of-range month or day rolls over instead of failing, and parse ignores text after
        // the first full match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = null;
        // The calendar is created before parsing, so an unparsable string resets it to null.
        try {
            calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar = null;
        }
        return calendar;
    }

    /**
     * Codes 1 to 5 map to short labels; any other code returns an empty string without logging.
     */
    public static String getDeviceTypeName(Context context, int type) {
        switch (type) {
            case 1:
                return context.getString(R.string.sdm_device_type_name_water);

            case 2:
                return context.getString(R.string.sdm_device_type_name_electricity);

            case 3:
                return context.getString(R.string.sdm_device_type_name_gas);

            case 4:
                return context.getString(R.string.sdm_device_type_name_cold_water);

            case 5:
                return context.getString(R.string.sdm_device_type_name_hot_water);

            default:
                return "";
        }
    }

    /**
     * Unlike getDeviceTypeName, code 0 is accepted, and an unknown code is logged and gets a
     * fallback label, so the result is never empty.
     */
    public static String getTypeFullName(Context context, int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.sdm_type_full_name_all);

            case 1:
                return context.getString(R.string.sdm_type_full_name_water);

            case 2:
                return context.getString(R.string.sdm_type_full_name_electricity);

            case 3:
                return context.getString(R.string.sdm_type_full_name_gas);

            case 4:
                return context.getString(R.string.sdm_type_full_name_cold_water);

            case 5:
                return context.getString(R.string.sdm_type_full_name_hot_water);

            default:
                Logger.logError("SDMUtils", "getSDMTypeFullName,unknown type:" + type);
                return context.getString(R.string.sdm_type_full_name_unknown);
        }
    }

    public static String getTodayDate() {
        // Uses the hyphenated pattern parseDate reads, so this output parses back to the same day.
        return formatDate(Calendar.getInstance(), "%d-%02d-%02d");
    }

    /**
     * Codes 1, 4 and 5 share one unit label; any other code, including 0, returns an empty string.
     */
    public static String getUnitName(int type) {
        String unitName = "";
        switch (type) {
            case 1:
                unitName = "吨";
                break;

            case 2:
                unitName = "度";
                break;

            case 3:
                unitName = "立方米";
                break;

            case 4:
            case 5:
                unitName = "吨";
                break;
        }
        return unitName;
    }
}
