/*
 * Renders HTML markup as a Spanned for display, treating null as empty text.
 */
package com.oblabex.partner.base.util;

import android.text.Html;
import android.text.Spanned;

/**
 * 带 HTML 标记的文字转为可显示的样式文字
 */
public class TextFormatUtil {

    public static Spanned format(String text) {
        return Html.fromHtml(text == null ? "" : text);
    }
}
