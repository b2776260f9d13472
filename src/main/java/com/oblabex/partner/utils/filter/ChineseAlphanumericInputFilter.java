/*
 * Rejects inserted text that PatternValidator.isChineseOrAlnum does not accept, showing a toast,
 * and lets other text through unchanged.
 */
package com.oblabex.partner.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.garmetor.partner.util.PatternValidator;
import com.oblabex.partner.base.session.ToastUtils;

/**
 * 输入框输入限制，只能输入中文、字母、数字
 */

public class ChineseAlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The full source is tested, so a paste with one disallowed character is dropped entirely;
        // deletions always pass.
        if (!TextUtils.isEmpty(source) && !PatternValidator.isChineseOrAlnum(source)) {
            ToastUtils.showToast("只能输入中文、英文和数字");
            return "";
        }
        return null;
    }

}
