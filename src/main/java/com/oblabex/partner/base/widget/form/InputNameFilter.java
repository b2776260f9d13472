package com.oblabex.partner.base.widget.form;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a name to letters (Chinese included), digits, spaces and the few marks names use; emoji
 * and other symbols are dropped as they are typed.
 */
public class InputNameFilter implements InputFilter {
    private static final String ALLOWED_MARKS = "·-_.()（）";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean allowed = !Character.isSurrogate(c)
                    && (Character.isLetterOrDigit(c) || c == ' ' || ALLOWED_MARKS.indexOf(c) >= 0);
            if (!allowed && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (allowed && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
