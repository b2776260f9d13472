/*
 * Null-or-empty tests for text, where isBlank also counts text made only of characters removed by
 * trim() as empty.
 */
package com.garmetor.partner.util;

public class EmptyChecker {


    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmpty(CharSequence input){
        return input==null || input.length()==0;
    }

}
