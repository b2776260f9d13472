/*
 * Android InputFilter that stops typing past a set number of digits after the decimal point.
 */
package com.oblabex.partner.roomdetails.edit;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入小数的输入规则过滤
 * 
 */
public class DecimalDigitsInputFilter implements InputFilter
{

    private int decimalDigits;

    /**
     * 
     * @param decimalDigits
     *            小数位数
     */
    public DecimalDigitsInputFilter(int decimalDigits)
    {
        // Stored one higher so the count includes the point itself; for example, 2 digits becomes
        // 3.
        this.decimalDigits = decimalDigits + 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String dVal = dest.toString();
        if (dVal.contains("."))
        {
            int pos = dVal.indexOf(".");
            int len = dest.length() - pos;
            // With 2 digits, dest "1.23" gives pos 1 and len 3, so any edit ending after the point
            // returns "" and the new text is dropped.
            if (dend > pos && len >= decimalDigits)
            {
                return "";
            }
        }
        // Returning null keeps the source text unchanged.
        return null;
    }

}
