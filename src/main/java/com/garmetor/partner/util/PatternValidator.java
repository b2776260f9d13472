/*
 * Regex checks for names made of letters, digits, CJK ideographs and ASCII or full-width
 * parentheses. isInvalidName is true for empty input, any other character, an all-digit name or
 * more than 15 characters, so "abc1" gives false and "12345" gives true.
 */
package com.garmetor.partner.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串规则校验工具
 */
public class PatternValidator {

    /**
     * 校验字符串是否含有非法字符，正则规则
     */
    public static boolean isInvalidName(CharSequence input) {
        //字母，数字，中文，括号
        return TextUtils.isEmpty(input)
                || !matchesRegex("^[a-zA-Z0-9\\(\\)\\（\\）\u4e00-\u9fa5]+$", input)
                || matchesRegex("^[0-9]+$", input)
                //15个字
                || input.length() > 15;
    }

    /**
     * Accepts the same characters without CJK ideographs and sets no length limit.
     */
    public static boolean isAlnumBrackets(CharSequence input) {
        //字母，数字，括号
        return matchesRegex("^[a-zA-Z0-9\\(\\)\\（\\）]+$", input);
    }

    /**
     * Null and empty input are rejected before matching, and Pattern.matches requires the whole
     * input to match.
     */
    public static boolean matchesRegex(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isChineseOrAlnum(CharSequence input) {
        return matchesRegex("^[\\u4E00-\\u9FA5A-Za-z0-9]+$", input);
    }

}
