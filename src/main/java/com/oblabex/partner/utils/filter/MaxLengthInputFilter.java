/*
 * Enforces a maximum length like the platform LengthFilter and adds a toast naming the limit
 * whenever an edit would go past it.
 */
package com.oblabex.partner.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.oblabex.partner.base.session.ToastUtils;

/**
 * 输入框输入限制
 */

public class MaxLengthInputFilter extends InputFilter.LengthFilter {
    private int maxLength;

    public MaxLengthInputFilter(int max) {
        super(max);
        this.maxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // slen is what remains of dest after the replaced range; e.g. max 5, dest "abcd", typing
        // "xy" at the end gives 4 + 2 = 6 > 5, so the toast shows and super keeps only "x".
        int slen = dest.length() - (dend - dstart);
        int tlen = source.length();

        if (slen + tlen > maxLength) {
            ToastUtils.showToast("不能超过" + maxLength + "个字符");
        }

        return super.filter(source, start, end, dest, dstart, dend);
    }
}
