/*
 * Scans the inserted range; at the first special character it starts a copy of what came before,
 * then appends only non-special characters. With nothing special it returns null, which keeps the
 * original text and spans.
 */
package com.garmetor.widget.mgitem.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops special characters as they are typed: emoji and symbols; letters (Chinese included),
 * digits, spaces and ordinary punctuation stay.
 */
public class SpecialCharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until a special character is found.
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            // Every surrogate half is special, so all characters outside the Basic Multilingual
            // Plane are dropped, as are the listed symbol categories and private-use characters.
            boolean special = Character.isSurrogate(c) || type == Character.MATH_SYMBOL
                    || type == Character.OTHER_SYMBOL || type == Character.MODIFIER_SYMBOL
                    || type == Character.CURRENCY_SYMBOL || type == Character.PRIVATE_USE;
            if (special && kept == null) {
                // Typing 1+2=3 copies 1 at the plus sign and then adds 2 and 3, because = is a
                // math symbol too, giving 123.
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!special && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
