/*
 * LinearLayout that paints a rounded bubble behind its children, with a triangular arrow on its
 * top edge. dispatchDraw draws the bubble and arrow, adds a larger shadow copy when padding is
 * positive, then lets the children draw on top. Both paints use DST_OVER, so each later shape
 * lands behind what is already drawn.
 */
package com.garmetor.widget.mgbanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ArrowRectangleView extends LinearLayout {
    private int arrowWidth = 40;
    private int arrowHeight = 20;
    private int cornerRadius = 0;
    private int padding = 0;
    private int shadowColor = Color.BLACK;
    private int backgroundColor = Color.BLACK;
    private int arrowLeft = 0;
    private int rightInset = 0;
    /**
     * Fraction of the measured width at which the arrow tip is centered; a value of 0 or less
     * leaves arrowLeft unchanged.
     */
    private float arrowOffsetScale = 0;

    Paint backgroundPaint = new Paint();
    Paint shadowPaint = new Paint();

    private void drawArrow(Canvas canvas, Paint paint, int arrowWidth,
                           int arrowTop, int arrowBottom) {
        // Example: width 400, scale 0.5 and arrow width 40 give arrowLeft 200 - 20 = 180, so the
        // tip sits at 200. With padding 5 the inner arrow is 30 wide and gets 185, so both arrows
        // stay centered on x = 200.
        if (arrowOffsetScale > 0) {
            arrowLeft = (int) (this.getMeasuredWidth() * arrowOffsetScale) - arrowWidth / 2;
        }
        Path path = new Path();
        // The base runs along arrowTop and the tip points to arrowBottom; dispatchDraw passes a
        // smaller arrowBottom, so the arrow points up above the bubble.
        path.moveTo(arrowLeft, arrowTop);
        path.lineTo(arrowLeft + arrowWidth, arrowTop);
        path.lineTo(arrowLeft + arrowWidth / 2, arrowBottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBubble(Canvas canvas, Paint paint, int left, int top, int right, int bottom) {
        // Alpha 100 of 255 stays set on the paint, so the arrow drawn next with the same paint is
        // translucent too.
        paint.setAlpha(100);
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    public ArrowRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();

    }

    private void initPaints() {
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //draw bubble
        drawBubble(canvas,
                backgroundPaint,
                padding,
                padding + arrowHeight,
                getMeasuredWidth() - rightInset - padding,
                getMeasuredHeight() - rightInset - padding);
        drawArrow(canvas,
                backgroundPaint,
                arrowWidth - 2 * padding,
                arrowHeight + padding,
                padding);
        // The shadow starts at 0 instead of padding, so it shows as a padding-wide band around the
        // bubble and arrow.
        if (padding > 0) {
            //draw shadow behind the bubble
            drawBubble(canvas,
                    shadowPaint,
                    0,
                    arrowHeight,
                    getMeasuredWidth() - rightInset,
                    getMeasuredHeight() - rightInset);
            //draw shadow behind the arrow
            drawArrow(canvas,
                    shadowPaint,
                    arrowWidth,
                    arrowHeight,
                    0);
        }

        super.dispatchDraw(canvas);
    }

    public void setArrowOffsetScale(float arrowOffsetScale) {
        this.arrowOffsetScale = arrowOffsetScale;
    }
}
