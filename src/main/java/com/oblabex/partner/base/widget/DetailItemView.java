/*
 * Builds a detail row in code, with no layout file. It holds a gray label, a dark value that takes
 * the remaining width and aligns to the end, and a hidden icon. Callers fill the row through the
 * setters, or reach the two TextViews directly for anything else.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a detail page: a label on the left, its value on the right and an optional icon at
 * the end (such as an arrow for a row that opens something).
 */
public class DetailItemView extends LinearLayout {
    private final TextView txtLeft;
    private final TextView txtRight;
    private final ImageView img;

    public DetailItemView(Context context) {
        this(context, null);
    }

    public DetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp is converted to pixels for the screen density, e.g. 45px at density 3. The vertical
        // padding is half of that, 22px there after integer division.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);

        txtLeft = new TextView(context);
        txtLeft.setTextColor(Color.parseColor("#999999"));
        addView(txtLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        txtRight = new TextView(context);
        txtRight.setTextColor(Color.parseColor("#333333"));
        txtRight.setGravity(Gravity.END);
        // Width 0 with weight 1 lets the value take whatever space the label and icon leave, so a
        // long value wraps instead of pushing the icon off the row.
        addView(txtRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        img = new ImageView(context);
        // GONE takes no space, so the value reaches the end edge until setImg or showImg makes the
        // icon visible.
        img.setVisibility(GONE);
        addView(img, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTxtLeft() {
        return txtLeft;
    }

    public TextView getTxtRight() {
        return txtRight;
    }

    public void setLeftText(CharSequence text) {
        txtLeft.setText(text);
    }

    public void setRightText(CharSequence text) {
        txtRight.setText(text);
    }

    public void setLeftTextColor(int color) {
        txtLeft.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        txtRight.setTextColor(color);
    }

    /**
     * Sizes are taken in sp, so they follow the user's font scale.
     */
    public void setLeftTextSize(int sp) {
        txtLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightTextSize(int sp) {
        txtRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setImg(int resId) {
        img.setImageResource(resId);
        img.setVisibility(VISIBLE);
    }

    /**
     * Makes the icon visible without setting an image, so it shows only an image set earlier.
     */
    public void showImg() {
        img.setVisibility(VISIBLE);
    }
}
