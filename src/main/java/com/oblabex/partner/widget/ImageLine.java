/*
 * A view that draws one horizontal line through its vertical middle, solid light grey and one
 * pixel wide until setDashLine gives it a colour, width and dash pattern.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal dashed line across the view.
 */
public class ImageLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ImageLine(Context context) {
        this(context, null);
    }

    public ImageLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // No path effect is set here, so the line stays solid until setDashLine is called.
        paint.setColor(0xFFE5E5E5);
        paint.setStrokeWidth(1);
    }

    public void setDashLine(int color, float strokeWidth, float[] dashIntervals) {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // DashPathEffect needs an even number of intervals, at least two; the phase of 0 starts
        // the pattern at the left edge.
        paint.setPathEffect(new DashPathEffect(dashIntervals, 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a view 10 pixels high the line runs at y 5.
        float y = getHeight() / 2f;
        // The path is reused between draws, so it is cleared first or the segments would pile up.
        path.reset();
        path.moveTo(0, y);
        path.lineTo(getWidth(), y);
        canvas.drawPath(path, paint);
    }
}
