/*
 * Reads fields by fixed position in a 15- or 18-digit resident ID number: the birth date, the
 * gender from the parity of one digit, and a zodiac sign derived from the birth date. The caller
 * must pass a number of one of those two lengths.
 */
package com.oblabex.partner.base.util;

/**
 * 从身份证号（18 位，或 15 位旧号）读出性别、出生日期与星座
 */
public class IdCardUtils {

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /**
     * 每个月中进入下一个星座的日子（1 月 20 日起为水瓶座……）
     */
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 出生日期 yyyyMMdd
     */
    public static String getBirthday(String idCard) {
        if (idCard.length() == 15) {
            // Old 15-digit numbers hold a two-digit year at positions 6 to 11; prefixing "19"
            // gives yyyyMMdd.
            return "19" + idCard.substring(6, 12);
        }
        return idCard.substring(6, 14);
    }

    /**
     * 性别："M" 男，"F" 女（顺序码末位奇数为男）
     */
    public static String getGender(String idCard) {
        // Index 14 of a 15-digit number, or 16 of an 18-digit one, is the last digit of the
        // sequence code.
        char c = idCard.length() == 15 ? idCard.charAt(14) : idCard.charAt(16);
        return (c - '0') % 2 == 1 ? "M" : "F";
    }

    public static String getConstellation(String idCard) {
        String birthday = getBirthday(idCard);
        int month = Integer.parseInt(birthday.substring(4, 6));
        int day = Integer.parseInt(birthday.substring(6, 8));
        // Born March 25: EDGE_DAYS[2] is 21 and 25 is not below it, so index 3 gives 白羊座. Born
        // March 10 gives index 2, 双鱼座. December 25 gives 12, which % 12 wraps to 0, 摩羯座.
        int index = day < EDGE_DAYS[month - 1] ? month - 1 : month;
        return CONSTELLATIONS[index % 12];
    }
}
