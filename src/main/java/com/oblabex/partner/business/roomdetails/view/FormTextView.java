/*
 * Supplies the label's text as form text, or an empty string when it is empty; unlike the edit
 * box, it returns the CharSequence itself, spans included.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FormTextView extends AppCompatTextView implements FormTextProvider {
    public FormTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public CharSequence getFormTxt() {
        return TextUtils.isEmpty(super.getText()) ? "" : super.getText();
    }
}
