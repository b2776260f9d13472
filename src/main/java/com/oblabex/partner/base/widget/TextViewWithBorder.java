/*
 * Keeps one GradientDrawable as the background and resets its stroke through applyBorder whenever
 * the border colour or the text colour changes. A border colour of 0 means "follow the text", so
 * setBorderColor(0) goes back to the text colour.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small label framed by a thin rounded border, which takes the text colour unless a border
 * colour is set.
 */
public class TextViewWithBorder extends AppCompatTextView {
    private final GradientDrawable border = new GradientDrawable();
    private int borderColor;
    /**
     * At least 1 pixel; density 2.75 gives 2.
     */
    private final int strokeWidth;

    public TextViewWithBorder(Context context) {
        this(context, null);
    }

    public TextViewWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = Math.max(1, (int) density);
        border.setCornerRadius(2 * density);
        border.setColor(Color.TRANSPARENT);
        int padding = (int) (4 * density);
        setPadding(padding, padding / 4, padding, padding / 4);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setBackground(border);
        // Runs once at the end of construction, so the stroke exists even if no colour is ever
        // set.
        applyBorder();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        applyBorder();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        applyBorder();
    }

    private void applyBorder() {
        if (border != null) {
            // The width is fixed here; only the colour is chosen, from borderColor when it is
            // non-zero and from the current text colour otherwise.
            border.setStroke(strokeWidth, borderColor != 0 ? borderColor : getCurrentTextColor());
        }
    }
}
