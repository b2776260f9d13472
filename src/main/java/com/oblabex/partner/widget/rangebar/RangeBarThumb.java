package com.oblabex.partner.widget.rangebar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import com.garmetor.partner.util.DensityUtil;

/**
 * <p>The widget used to control the upper and lower bounds of the selected items.
 * Used internally. It is assumed that it is drawn on-top of and within the
 * parent view's bounds at x > 0 and y > 0.</p>
 */
public class RangeBarThumb extends View {

    private Paint strokePaint;
    private Paint paint;
    private float radius;

    /**
     * Color of the thumb's outline.
     */
    int strokeColor;
    /**
     * If this thumb is currently being pressed
     */
    private boolean pressed = false;

    /**
     * Coordinates of the center of the widget
     */
    private float centerX, centerY;
    /**
     * Bounds for drawing text inside of (showing what is selected)
     */
    private Rect textBounds = new Rect();
    /**
     * Text offset from the center x-coordinate on the canvas (in pixels)
     */
    private int labelSize;
    /**
     * Text offset from the center y-coordinate on the canvas (in pixels)
     */
    private float labelOffset;

    private float labelPadding;

    private Resources resources;

    private float density;

    /**
     * The value shown in the label above this thumb
     */
    private String xValue;
    /**
     * The radius around the center of this widget that the user can click on
     */
    private float touchRadius;
    /**
     * The formatter provided by user
     */
    private RangeBarLabelFormatter formatter;

    public RangeBarThumb(Context context) {
        super(context);
    }

    /**
     * Call this before the thumb is drawn or hit-tested. The paints are created here, not in the
     * constructor.
     */
    public void init(Context context, float y, float fontSize, int accentColor, int labelColor, float radius, int strokeColor, float strokeWidth, float textSize) {
        this.strokeColor = strokeColor;
        resources = context.getResources();
        density = getResources().getDisplayMetrics().density;
        // This is 15 dp, truncated to whole pixels.
        labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        this.radius = radius;
        labelPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, resources.getDisplayMetrics());
        // -1 means no font size was given, so it falls back to 14 dp. labelSize holds whole
        // pixels.
        if (fontSize == -1) {
            labelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, resources.getDisplayMetrics());
        } else {
            labelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSize, resources.getDisplayMetrics());
        }

        // Label text is always drawn at 12 sp. labelSize only positions the label.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, resources.getDisplayMetrics());
        paint = new Paint();
        paint.setColor(labelColor);
        paint.setAntiAlias(true);
        paint.setTextSize(size);

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(DensityUtil.dpToPx(context, 1.0F));
        strokePaint.setAntiAlias(true);

        new LightingColorFilter(accentColor, accentColor);
        touchRadius = Math.max(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics()), labelSize);
        centerY = y;
    }

    /**
     * See if this widget is being pressed.
     *
     * @param eventX X position of the press.
     * @param eventY Y position of the press.
     * @return Returns true if the press is inside the circle widget
     */
    public boolean isHit(float eventX, float eventY) {
        // The hit area is a square of half-side touchRadius, centred labelOffset above the thumb,
        // over the label rather than the circle.
        boolean xHit = Math.abs(eventX - centerX) <= touchRadius;
        boolean yHit = Math.abs(eventY - (centerY - labelOffset)) <= touchRadius;
        return xHit && yHit;
    }

    public void press() {
        // This only sets the flag. Nothing is redrawn here.
        pressed = true;
    }

    public void release() {
        pressed = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // strokePaint is shared, so color and style are reset on every draw. The white fill goes
        // first so the outline stays on top.
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);

        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);

        // The label is skipped when labelSize is 0 or less, for example after setLabelMetrics(0,
        // ...).
        if (labelSize > 0) {
            textBounds.set((int) centerX - labelSize, (int) centerY - labelSize * 2 - (int) labelOffset,
                    (int) centerX + labelSize, (int) centerY - (int) labelOffset);
            // xValue must be set before drawing. Without a formatter, a null value fails at
            // length() below.
            String value = xValue;
            if (formatter != null) {
                value = formatter.format(value);
            }
            paint.getTextBounds(value, 0, value.length(), textBounds);
            paint.setTextAlign(Paint.Align.CENTER);
            // Baseline example: labelSize 28, offset 30 and padding 7 put the text 51 px above the
            // center.
            canvas.drawText(value,
                    centerX, centerY - labelSize - labelOffset + labelPadding,
                    paint);
        }
        super.draw(canvas);
    }

    /**
     * Update the label metrics (i.e. call after changing paint parameters)
     *
     * @param size   Hinted size of the font
     * @param offset How far to draw the text from the center of the widget
     */
    public void setLabelMetrics(float size, float offset) {
        // Both values are truncated to whole pixels.
        labelOffset = (int) offset;
        labelSize = (int) size;
        invalidate();
    }

    /**
     * Getter for x
     *
     * @return Returns the x coordinate of this object
     */
    @Override
    public float getX() {
        // This returns the logical center kept in centerX, not the View's own position.
        return centerX;
    }

    /**
     * Returns if the thumb is being pressed
     *
     * @return True if it is pressed, false otherwise
     */
    @Override
    public boolean isPressed() {
        return pressed;
    }


    /**
     * Allows the label text to be formatted before drawing on the thumb
     *
     * @param formatter
     */
    public void setFormatter(RangeBarLabelFormatter formatter) {
        this.formatter = formatter;
    }


    /**
     * Setter for x
     *
     * @param x The x coordinate of the center of the thumb
     */
    @Override
    public void setX(float x) {
        // This only stores the center. The thumb is not moved or invalidated, so the owner must
        // redraw.
        centerX = x;
    }

    public void setXValue(String s) {
        xValue = s;
    }

}
