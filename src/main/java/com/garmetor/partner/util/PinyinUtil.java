/*
 * Builds a lowercase search key from text: the first letter of each token, followed by every token
 * spelled out, with tokens taken from PinyinHelper.
 */
package com.garmetor.partner.util;

import java.util.ArrayList;

public class PinyinUtil {

    /**
     * 字符串转换为拼音搜索key
     */
    public static String toPinyinSearchKey(String keyword) {
        if (keyword == null) return null;
        try {
            // Every 重 is replaced with "chong" before tokenizing, so that character always
            // contributes "chong".
            ArrayList<PinyinHelper.PinyinToken> tokens = PinyinHelper.getInstance().toTokens(keyword.replace("重", "chong"));
            StringBuilder upperCase = new StringBuilder();
            StringBuilder pinyin = new StringBuilder();
            if (tokens != null && tokens.size() > 0) {
                for (PinyinHelper.PinyinToken t : tokens) {
                    // Tokens of type 2 contribute their own text, and all others contribute their
                    // pinyin. Pinyin tokens "zhong" and "guo" give "zg" + "zhongguo" =
                    // "zgzhongguo".
                    if (2 == t.type) {
                        upperCase.append(t.text.substring(0, 1));
                        pinyin.append(t.text);
                    } else {
                        upperCase.append(t.pinyin.substring(0, 1));
                        pinyin.append(t.pinyin);
                    }
                }
            }
            return upperCase.toString().toLowerCase() + pinyin.toString().toLowerCase();
        } catch (Exception e) {
            // Any exception, for example substring on a token with empty text, returns the keyword
            // unchanged.
            return keyword;
        }
    }
}
