/*
 * Reports the switch as form text, "1" when checked and "0" otherwise, so it can be read the same
 * way as the text fields.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class FormSwitch extends SwitchCompat implements FormTextProvider {
    public FormSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public CharSequence getFormTxt() {
        return isChecked() ? "1" : "0";
    }
}
