/*
 * Rejects inserted text that PatternValidator.isAlnumBrackets does not accept, showing a toast,
 * and lets other text through unchanged.
 */
package com.oblabex.partner.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.garmetor.partner.util.PatternValidator;
import com.oblabex.partner.base.session.ToastUtils;

/**
 * 输入，只能输入字母或数字或符号
 */

public class AlphanumericSymbolInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Empty source, as on a deletion, always passes; otherwise "" discards the entire
        // insertion and null keeps it as typed.
        if (!TextUtils.isEmpty(source) && !PatternValidator.isAlnumBrackets(source)) {
            ToastUtils.showToast("只能输入英文、数字和符号");
            return "";
        }
        return null;
    }
}
