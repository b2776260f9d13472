/*
 * Sets TextView text as HTML with colored font tags: a grey for the last bracketed part of a
 * title, or a red tone around a keyword.
 */
package com.oblabex.partner.house.utils;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class TextHighlightUtils {

    public static void highlightBracketText(TextView view, String title) {
        // An empty title, or one without "(", leaves the view's text unchanged.
        if (!TextUtils.isEmpty(title) && title.contains("(")) {
            int start = title.lastIndexOf("(");
            int end = title.lastIndexOf(")");
            if (start >= 0 && end > start) {
                String hint = title.substring(start, end + 1);
                // String.replace swaps every occurrence of that bracket text, so "A(1)B(1)" turns
                // both "(1)" parts grey.
                title = title.replace(hint, String.format("<font color=\"#909090\">%s</font>", hint));
            }

            // Without a closing ")" after the last "(", the title is still passed through
            // Html.fromHtml, so any markup characters in it are parsed.
            view.setText(Html.fromHtml(title));
        }
    }

    public static void highlightKeyword(TextView view, String text, String keyword) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(text) && text.contains(keyword)) {
            // Every occurrence of the keyword is wrapped; when the keyword is empty or absent the
            // text is set plainly.
            text = text.replace(keyword, "<font color=\"#F4636C\">"+keyword+"</font>");
            view.setText(Html.fromHtml(text));
        } else {
            view.setText(text);
        }
    }
}
