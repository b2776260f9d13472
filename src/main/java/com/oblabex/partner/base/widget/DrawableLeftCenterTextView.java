/*
 * Centres the left compound drawable, its padding and the text as one block by shifting the canvas
 * before the normal text drawing.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 设置文字和drawable居中
 */
public class DrawableLeftCenterTextView extends AppCompatTextView {
    public DrawableLeftCenterTextView(Context context) {
        super(context);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLeftCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawableLeft = getCompoundDrawables();
        if (drawableLeft != null) {
            Drawable dleft = drawableLeft[0];
            if (dleft != null) {
                // The text is measured as a single line, so the centring assumes it does not wrap.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = dleft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // A 300 px view with 100 px of text, a 24 px drawable and 8 px padding gives a 132
                // px body, shifted right by 84 px.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
