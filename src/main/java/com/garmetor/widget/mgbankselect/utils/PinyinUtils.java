package com.garmetor.widget.mgbankselect.utils;

import android.text.TextUtils;

import com.garmetor.partner.util.PinyinHelper;

/**
 * Pinyin of bank names, for sorting and for the letter index.
 */
public class PinyinUtils {

    /**
     * The name with each Chinese character replaced by its upper-case pinyin; other characters
     * stay as they are.
     */
    public static String toPinyin(String name) {
        StringBuilder pinyin = new StringBuilder();
        for (PinyinHelper.PinyinToken token : PinyinHelper.getInstance().toTokens(name)) {
            pinyin.append(token.pinyin);
        }
        return pinyin.toString();
    }

    /**
     * The index letter of a pinyin: its first letter in upper case, or "#" when it does not start
     * with a letter.
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
