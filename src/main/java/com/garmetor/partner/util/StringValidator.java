/*
 * Whole-string regex checks for nicknames, passwords, phone numbers and ID card numbers, all built
 * on matchesPattern. matchesPattern compiles the pattern on each call and requires the entire
 * input to match.
 */
package com.garmetor.partner.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {
	public static boolean matchesWordLength(String str, int min, int max) {
		if(TextUtils.isEmpty(str)){
			return false;
		}else if(max==0) {
			return matchesPattern("[a-zA-Z0-9\\u4e00-\\u9fa5]+", str);
		}else {
			// With min 1 and max 8, the pattern's quantifier becomes {1,8}.
			return matchesPattern(String.format("[a-zA-Z0-9\\u4e00-\\u9fa5]{%d,%d}", Integer.valueOf(min), Integer.valueOf(max)), str);
		}
	}

	public static boolean isValidNickname(String str){
		// matchesWordLength runs first, so isDigits never receives null or empty text from here.
		return matchesWordLength(str, 1, 8) && !isDigits(str);
	}

	public static boolean isValidPassword(String str){
		// Accepts letters and digits only, 6 to 16 characters. Null input makes matcher throw
		// NullPointerException.
		return matchesPattern("^[a-zA-Z\\d]{6,16}$", str);
	}

	public static boolean isPhoneNumber(String phone){
		// Allows an optional + and two-digit prefix with an optional hyphen, followed by eleven
		// digits beginning with 1.
		return matchesPattern("^(\\+?\\d{2}-?)?(1[0-9])\\d{9}$", phone);
	}

	public static boolean isIdCardNumber(String str){
		if(TextUtils.isEmpty(str)){
			return false;
		}else{
			// Accepts 15 to 18 characters of digits, letters or '*'.
			return matchesPattern("^[\\da-zA-Z*]{15,18}$", str);
		}
	}

	/**
     * 查看该字符串是否都是数字
     */
    public static boolean isDigits(String str) {
		// Empty text counts as all digits and gives true, while null throws NullPointerException.
		if (!str.isEmpty()) {
			for (int i = 0; i < str.length(); i++) {
				System.out.println(str.charAt(i));
				if (!Character.isDigit(str.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	public static boolean matchesPattern(String pattern, CharSequence input) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(input);
		return m.matches();
	}
}
