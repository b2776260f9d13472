/*
 * Reads a TextView's text as a String, turning a null view or null text into an empty string so
 * callers never receive null.
 */
package com.garmetor.partner.util;

import android.widget.TextView;

/**
 * 读取输入框（或文本控件）中的文字
 */
public class EditTextUtil {

    /**
     * 控件中的文字，没有时为空串
     */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString();
    }

    /**
     * 去掉首尾空白后的文字
     */
    public static String getTrimmedText(TextView textView) {
        return getText(textView).trim();
    }
}
