/*
 * Rebuilds the text as it would read after the edit and rejects the edit if it does not parse or
 * exceeds the maximum.
 */
package com.garmetor.widget.mgitem.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit that would make the number in the field greater than the maximum.
 */
public class MaxValueFilter implements InputFilter {
    private final double maxValue;

    public MaxValueFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The kept head, the new text and the kept tail: typing 5 after 12 gives 125.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Empty text and a lone point pass, so the field can be cleared or a decimal started.
        if (result.isEmpty() || ".".equals(result)) {
            return null;
        }
        try {
            // null keeps the edit and "" drops it; with a maximum of 100, typing 5 after 12 gives
            // 125, so the 5 is dropped.
            return Double.parseDouble(result) > maxValue ? "" : null;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
