package com.oblabex.partner.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Colours a part of a TextView's current text.
 */
public class TextSpanUtils {

    /**
     * Shows characters start (inclusive) to end (exclusive) of the view's text in the given colour
     * (a colour value, not a resource id).
     */
    public static void setForegroundColor(TextView textView, int start, int end, int color) {
        SpannableString text = new SpannableString(textView.getText());
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
