package com.oblabex.partner.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;

import com.garmetor.partner.util.DensityUtil;

/**
 * <p>Represents the tick marks on the rangebar. It contains both the rail (inactive) and the selected (active) line.</p>
 */
public class RangeBarTicks {
    private Context context;
    /**
     * Drawn when the line is not active
     */
    private final Paint inactivePaint;
    /**
     * Drawn when the line is active/selected
     */
    private final Paint activePaint;

    /**
     * To detect when the left most tick has been reached
     */
    private final float startX;
    /**
     * To detect when the right most tick has been reached
     */
    private final float endX;

    private final float tickRadius;

    /**
     * Number of intervals along the rail. The number of ticks is one plus the number of count.
     */
    private int tickCount;

    /**
     * Assume that each tick is equidistant from the next.
     */
    private float tickSpacing;

    /**
     * For drawing the selected line and rail
     */
    private final float centerY;

    /**
     * startX, y and length are pixels. Only tickRadius is converted from dp. tickLineWidth is used
     * as given.
     */
    public RangeBarTicks(Context context, float startX, float y, float length, int tickCount,
                         final float tickRadius, int tickColor, float tickLineWidth, int tickLineColor) {
        this.context = context;
        this.startX = startX;
        endX = startX + length;
        centerY = y;
        // The field holds intervals, not ticks: 5 ticks give 4 intervals. A passed count of 1
        // gives zero intervals, and the float spacing becomes infinite.
        this.tickCount = tickCount - 1;
        // Example: a length of 400 px with 5 ticks gives a spacing of 100 px.
        tickSpacing = length / this.tickCount;
        this.tickRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickRadius, context.getResources()
                .getDisplayMetrics());
        activePaint = new Paint();
        activePaint.setColor(tickLineColor);
        activePaint.setStrokeWidth(tickLineWidth);
        activePaint.setAntiAlias(true);

        inactivePaint = new Paint();
        inactivePaint.setColor(tickColor);
        inactivePaint.setStrokeWidth(tickLineWidth);
        inactivePaint.setAntiAlias(true);
    }

    /**
     * drawActiveBars the active line onto the given canvas
     *
     * @param canvas
     */
    public void drawActiveBar(Canvas canvas) {
        // This is a 4 dp tall rounded bar (2 dp each side of centerY) spanning the whole rail, not
        // just the selection.
        int dpValue = DensityUtil.dpToPx(context, 2.0F);
        canvas.drawRoundRect(new RectF(startX, centerY - dpValue, endX, centerY + dpValue), dpValue, dpValue, activePaint);
    }

    /**
     * draw the rail ticks onto the given canvas with factory defined color and width
     *
     * @param canvas
     */
    public void drawTicks(Canvas canvas) {
        // Ticks 0 to tickCount-1 are placed from the spacing. The last tick is drawn at endX
        // below, so it sits exactly on the rail end.
        for (int i = 0; i < tickCount; i++) {
            float x = i * tickSpacing + startX;
            canvas.drawCircle(x, centerY, tickRadius, inactivePaint);
        }
        canvas.drawCircle(endX, centerY, tickRadius, inactivePaint);
    }

    public float getStartX() {
        return startX;
    }

    /**
     * Given one of the thumbs, calculate which tick on the rail is closest to it
     *
     * @param thumb
     * @return The x-coordinate of the tick closest to the thumb
     */
    public float getTickX(RangeBarThumb thumb) {
        // Example: spacing 100 and index 2 give startX + 200.
        int rounded = getTickIndex(thumb);
        return startX + (rounded * tickSpacing);
    }

    public int getTickIndex(RangeBarThumb thumb) {
        float pos = thumb.getX() - startX;
        float offset = tickSpacing / 2;
        // Adding half a spacing before truncating rounds to the nearest tick. With spacing 100, an
        // offset of 149 gives 1 and 151 gives 2. The result is not clamped to the tick range.
        int rounded = (int) ((pos + offset) / tickSpacing);
        return rounded;
    }

    public float getEndX() {
        return endX;
    }

}
