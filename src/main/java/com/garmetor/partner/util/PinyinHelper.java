/*
 * Splits a string into tokens with pinyin4j. Each character that has a reading becomes its own
 * token carrying the first uppercase, toneless reading. Each run of other characters becomes one
 * token whose text serves as both text and pinyin. One shared instance holds the output format set
 * in the constructor.
 */
package com.garmetor.partner.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 汉字转拼音：把字符串切分为拼音片段（每个汉字一个）与原文片段（连续的非汉字字符）
 */
public class PinyinHelper {

    private static final PinyinHelper instance = new PinyinHelper();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 gives LV.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinHelper getInstance() {
        return instance;
    }

    public ArrayList<PinyinToken> toTokens(String input) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (input == null || input.isEmpty()) {
            return tokens;
        }
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] readings = null;
            try {
                // Returns null for a character with no reading, such as a Latin letter or a digit,
                // and such a character joins the plain run.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                // The pending plain run is added first so tokens keep input order, e.g. "ab中c"
                // gives LATIN ab, PINYIN 中/ZHONG, LATIN c.
                if (plain.length() > 0) {
                    tokens.add(new PinyinToken(PinyinToken.LATIN, plain.toString(), plain.toString()));
                    plain.setLength(0);
                }
                // For a character with several readings, only the first one pinyin4j lists is
                // kept.
                tokens.add(new PinyinToken(PinyinToken.PINYIN, String.valueOf(c), readings[0]));
            } else {
                plain.append(c);
            }
        }
        // Adds the plain run still pending at the end of the input, which the loop never adds
        // itself.
        if (plain.length() > 0) {
            tokens.add(new PinyinToken(PinyinToken.LATIN, plain.toString(), plain.toString()));
        }
        return tokens;
    }

    public static class PinyinToken {
        public static final int PINYIN = 1;
        public static final int LATIN = 2;

        public int type;
        public String text;
        public String pinyin;

        public PinyinToken(int type, String text, String pinyin) {
            this.type = type;
            this.text = text;
            this.pinyin = pinyin;
        }
    }
}
