/*
 * TextView that always reports itself focused, so a marquee ellipsize keeps scrolling without the
 * view really holding focus.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueTextView extends AppCompatTextView {
    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
