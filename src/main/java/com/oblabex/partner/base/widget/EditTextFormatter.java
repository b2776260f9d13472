/*
 * Attached as a TextWatcher to the EditText it was built with, it regroups the text into blocks of
 * four separated by spaces after each change. It puts the cursor back after the same number of
 * non-space characters it followed. In any mode other than MODE_BANK_CARD the text is left as
 * typed.
 */
package com.oblabex.partner.base.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits typed into a field with spaces: in MODE_BANK_CARD (1) by four, as bank card
 * numbers are printed.
 */
public class EditTextFormatter implements TextWatcher {
    public static final int MODE_BANK_CARD = 1;

    private final EditText editText;
    private final int mode;
    private boolean formatting;

    public EditTextFormatter(EditText editText, int mode) {
        this.editText = editText;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // formatting is true while setText below runs. setText fires afterTextChanged again, and
        // this guard stops that nested call from reformatting.
        if (formatting || mode != MODE_BANK_CARD) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // The text is rewritten only when the grouping differs, so text that is already grouped
        // ends the cycle.
        if (!grouped.toString().equals(s.toString())) {
            int cursor = Math.min(Math.max(0, editText.getSelectionEnd()), s.length());
            int digitsBefore = s.subSequence(0, cursor).toString().replace(" ", "").length();
            // Adds one space for each full group of four before the cursor, but not when the
            // cursor sits exactly at the end of a group. Five characters before it give 5 + 1 = 6,
            // after "1234 5"; four give 4 + 0 = 4, before the space.
            int pos = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
            formatting = true;
            editText.setText(grouped);
            // Math.min keeps the selection inside the new text.
            editText.setSelection(Math.min(pos, grouped.length()));
            formatting = false;
        }
    }
}
