/*
 * Draws a single range-bar thumb: a white filled circle outlined in a stroke color, with a text
 * label above it. centerX is set through the overridden setX, and centerY comes from init. init
 * must run before draw, because it creates the paints and converts the label sizes from dp to
 * pixels. When a RangeBarLabelFormatter is set, it rewrites the label text before drawing.
 * isTouching tests a square hit area centred above the thumb, and press and release keep the
 * pressed flag that isPressed reports.
 */
package com.oblabex.partner.widget.rangebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import com.garmetor.partner.mgitem.util.DensityUtils;

public class PinView extends View {
    private ColorFilter colorFilter;
    private Paint circlePaint;
    private float radius;
    private String xValue;
    private int labelHeight;
    private Paint textPaint;
    private float hitRadius;
    private float labelOffset;
    private Resources resources;
    private float centerX;

    private float centerY;
    private float minSize;
    private float maxSize;

    private float density;
    private RangeBarLabelFormatter formatter;
    private float labelPadding;
    private boolean pressed = false;
    private Rect textBounds = new Rect();
    int strokeColor;

    /**
     * Default sizes; init later replaces them with the given values divided by the screen density.
     */
    public PinView(Context context) {
        super(context);
        minSize = 8;
        maxSize = 24;
    }

    public void setFormatter(RangeBarLabelFormatter formatter) {
        this.formatter = formatter;
    }

    public void init(Context context, float centerY, float labelHeight, int thumbColorNormal, int labelColor,
                     float radius, int strokeColor, float minSize, float maxSize) {
        this.strokeColor = strokeColor;
        resources = context.getResources();

        density = getResources().getDisplayMetrics().density;
        this.minSize = minSize / density;
        this.maxSize = maxSize / density;

        this.labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources
                .getDisplayMetrics());
        this.radius = radius;
        this.labelPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, resources
                .getDisplayMetrics());
        // A labelHeight of -1 selects a 14 dp default; any other value is taken as dp and
        // converted to pixels.
        if (labelHeight == -1) {
            this.labelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, resources
                    .getDisplayMetrics());
        } else {
            this.labelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelHeight, resources
                    .getDisplayMetrics());
        }

        final int labelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, resources
                .getDisplayMetrics());
        textPaint = new Paint();
        textPaint.setColor(labelColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(labelSize);

        circlePaint = new Paint();
        circlePaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
        circlePaint.setAntiAlias(true);

        this.colorFilter = new LightingColorFilter(thumbColorNormal, thumbColorNormal);

        // Takes the larger of 24 and the label height in pixels, then converts that number as dp,
        // so the hit radius grows with screen density.
        hitRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.max(24, this.labelHeight),
                resources.getDisplayMetrics());

        this.centerY = centerY;
    }

    /**
     * Overrides View.setX to store only the drawing centre; super is not called, so the view's own
     * position is untouched, and getX returns the same stored value.
     */
    @Override
    public void setX(float x) {
        centerX = x;
    }

    @Override
    public float getX() {
        return centerX;
    }

    public void setXValue(String xValue) {
        this.xValue = xValue;
    }

    @Override
    public boolean isPressed() {
        return this.pressed;
    }

    public void press() {
        this.pressed = true;
    }

    /**
     * Both values are truncated to whole pixels before the view redraws.
     */
    public void setLabelMetrics(float labelHeight, float labelOffset) {
        this.labelOffset = (int) labelOffset;
        this.labelHeight = (int) labelHeight;
        this.invalidate();
    }

    public void release() {
        this.pressed = false;
    }

    /**
     * The hit area is a square with half-side hitRadius, centred labelOffset above centerY; for
     * example, centerY 100 and labelOffset 40 put its centre at y 60.
     */
    public boolean isTouching(float x, float y) {
        return Math.abs(x - centerX) <= hitRadius && Math.abs(y - centerY + labelOffset) <= hitRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // The white fill is drawn first, then the same circle is stroked in strokeColor with the 1
        // dp line, which gives an outlined thumb.
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);// 中心小圆圈

        circlePaint.setColor(strokeColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);// 外部
        if (labelHeight > 0) {

            // textBounds is first set to a box above the thumb, but getTextBounds below overwrites
            // it with the measured bounds of the text.
            textBounds.set((int) centerX - labelHeight, (int) centerY - labelHeight * 2 - (int) labelOffset, (int) centerX + labelHeight, (int) centerY - (int) labelOffset);
            String textStr = xValue;
            if (formatter != null) {
                textStr = formatter.format(textStr);
            }
            textPaint.getTextBounds(textStr, 0, textStr.length(), textBounds);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The text is centred on centerX, with its baseline at centerY minus labelHeight minus
            // labelOffset plus labelPadding; for example, 100 - 42 - 45 + 10 gives 23.
            canvas.drawText(textStr, centerX, centerY - labelHeight - labelOffset + labelPadding, textPaint);
        }
        super.draw(canvas);
    }


}
