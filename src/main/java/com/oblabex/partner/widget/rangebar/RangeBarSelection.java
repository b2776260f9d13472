package com.oblabex.partner.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.garmetor.partner.util.DensityUtil;

/**
 * The selected line between the thumbs when there is a left and right thumb
 */
public class RangeBarSelection {

    private Context context;

    private final float lineY;
    /**
     * For drawing the line
     */
    private final Paint paint;

    /**
     * Creates and initializes the selected line.
     *
     * @param y           The y-coordinate of the line, in absolute pixels.
     * @param lineWidth   The width of the line not scaled to the context.
     * @param lineColor   The color of the line.
     */
    public RangeBarSelection(Context context, final float y, float lineWidth, int lineColor) {
        this.context = context;
        // The line width is in dp and converted here. y is already in pixels.
        float realWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidth, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(realWidth);
        // The stroke width and round cap only shape drawLineToThumb. drawSelectedRange fills a
        // rectangle with the default fill style.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        lineY = y;
    }

    /**
     * Given x-coordinates, draws a line between the two
     *
     * @param canvas     The canvas to draw the line on
     * @param startX     The left position of the line
     * @param rightThumb The right position of the line
     */
    public void drawLineToThumb(Canvas canvas, float startX, RangeBarThumb rightThumb) {
        // This draws from the given x to the right thumb's center x.
        canvas.drawLine(startX, lineY, rightThumb.getX(), lineY, paint);
    }

    /**
     * Given a left and right thumb, draws a simple line between both
     *
     * @param canvas     The canvas to draw the line on
     * @param leftThumb  The left position of the line
     * @param rightThumb The right position of the line
     */
    public void drawSelectedRange(Canvas canvas, RangeBarThumb leftThumb, RangeBarThumb rightThumb) {
        // The fill is 4 dp tall (2 dp above and below lineY), the same height as the active bar
        // drawn by RangeBarTicks.
        int dpValue = DensityUtil.dpToPx(context, 2.0F);
        canvas.drawRoundRect(new RectF(leftThumb.getX(), lineY - dpValue, rightThumb.getX(), lineY + dpValue), dpValue, dpValue, paint);
    }

}
