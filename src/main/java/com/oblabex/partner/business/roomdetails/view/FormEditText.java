/*
 * Supplies the edit box's contents as form text: an empty string when there is no text, otherwise
 * a plain String copy, so styling spans are dropped.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FormEditText extends AppCompatEditText implements FormTextProvider {
    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public CharSequence getFormTxt() {
        return TextUtils.isEmpty(super.getText()) ? "" : super.getText().toString();
    }
}
