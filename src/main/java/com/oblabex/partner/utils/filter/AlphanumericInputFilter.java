/*
 * Rejects any inserted text that is not made only of ASCII letters and digits, showing a toast.
 */
package com.oblabex.partner.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.garmetor.partner.util.PatternValidator;
import com.oblabex.partner.base.session.ToastUtils;

/**
 * 输入，只能输入字母或数字
 */

public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source is checked, so one bad character rejects a whole paste; returning ""
        // drops the insertion, null keeps it.
        if (!TextUtils.isEmpty(source) && !PatternValidator.matchesRegex("^[A-Za-z0-9]+$", source)) {
            ToastUtils.showToast("只能输入英文和数字");
            return "";
        }
        return null;
    }
}
