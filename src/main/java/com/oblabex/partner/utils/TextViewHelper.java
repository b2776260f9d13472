/*
 * Finds every start index of a hint substring in a text and colors those ranges with the orange
 * color resource in a TextView. highlightMatches calls findAllMatchIndexes, then places one
 * foreground span per index on a SpannableStringBuilder that holds the full text.
 */
package com.oblabex.partner.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;

import java.util.ArrayList;

public class TextViewHelper {

    /**
     * 查找整个文本中是否包含某一个子串
     *
     * @param hint     子串
     * @param fullText 全文
     * @return integers 包含子串起始下标的列表
     */
    public static ArrayList<Integer> findAllMatchIndexes(String hint, String fullText) {
        ArrayList<Integer> integers = new ArrayList<>();
        // Null or empty inputs, or a hint longer than the text, give an empty list, which leaves
        // the text with no highlighting.
        if (TextUtils.isEmpty(hint) || TextUtils.isEmpty(fullText) || hint.length() > fullText.length()) {
            return integers;
        }
        int index = 0;
        do {
            int from = fullText.indexOf(hint, index);
            if (from == -1) {
                break;
            }
            Logger.logDebug("TextViewHelper", from + "index");
            integers.add(from);
            // The next search starts one character past this match, so overlapping matches can be
            // found, but only while the check below lets the loop continue.
            index = from + 1;
            String leaveStr = fullText.substring(from + hint.length());
            Logger.logDebug("TextViewHelper", fullText + "full_text");
            Logger.logDebug("TextViewHelper", leaveStr + "leaveStr");
            Logger.logDebug("TextViewHelper", hint + "highlight_text");
            // The loop stops when the text after this match's end has no further occurrence. For
            // example, hint "aa" in "aaa" matches at 0, the remainder is "a", so the result is [0]
            // only.
            if (leaveStr.indexOf(hint) == -1) {
                break;
            }
        } while (index <= fullText.length() - 1);
        Logger.logDebug("TextViewHelper", integers.toString());
        return integers;
    }

    public static void highlightMatches(Context context, TextView tv, String hint, String fullText) {
        ArrayList<Integer> integers = findAllMatchIndexes(hint, fullText);
        // Built from the full text, so the indexes from findAllMatchIndexes map straight onto span
        // positions.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        int highLightColor = ContextCompat.getColor(context, R.color.orange);
        // A null or empty hint gives an empty list, so hint.length() below is never reached.
        for (int i = 0, count = integers.size(); i < count; i++) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highLightColor);
            // Each span covers index up to index plus hint length, end exclusive.
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge take the color too.
            spannableStringBuilder.setSpan(colorSpan, integers.get(i), integers.get(i) + hint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tv.setText(spannableStringBuilder);
    }
}
