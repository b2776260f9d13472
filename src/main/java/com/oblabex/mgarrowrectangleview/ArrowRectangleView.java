/*
 * A RelativeLayout that paints its own background as a rounded rectangle with an upward-pointing
 * triangular arrow on its top edge, optionally framed by a border, then draws its children over
 * it. Sizes, colors and the arrow position come from ArrowRectangleView attributes read once in
 * the constructor, and the paints are set up from them right after. dispatchDraw draws the inset
 * fill shapes first and the full-size border shapes behind them with DST_OVER, so the border shows
 * as a ring borderWidth thick. The arrow sits either at a fixed arrowOffset or centered at
 * arrowOffsetScale of the width.
 */
package com.oblabex.mgarrowrectangleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ArrowRectangleView extends RelativeLayout {
    //箭头宽度
    private int arrowWidth = 40;
    //箭头高度
    private int arrowHeight = 20;
    //圆角
    private int radius = 0;
    //边框宽度
    private int borderWidth = 0;
    //边框颜色
    private int borderColor = 0xffffffff;
    //背景色
    private int backgroundColor = 0xffffffff;
    //箭头位置
    private int arrowOffset = 0;
    private int shadowColor = 0xff000000;
    /**
     * Trimmed off the right and bottom edges of both rectangles.
     */
    private int shadowThickness = 0;
    /**
     * When above zero, it overrides arrowOffset and centers the arrow at this fraction of the
     * measured width.
     */
    private float arrowOffsetScale = 0;
    public ArrowRectangleView(Context context) {
        this(context, null);
    }

    public ArrowRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowRectangleView, defStyleAttr, 0);
        // Loops only over attributes that are actually set, so the rest keep the defaults above.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.ArrowRectangleView_arrow_width) {
                arrowWidth = typedArray.getDimensionPixelSize(attr, arrowWidth);
            } else if (attr == R.styleable.ArrowRectangleView_arrow_height) {
                arrowHeight = typedArray.getDimensionPixelSize(attr, arrowHeight);
            } else if (attr == R.styleable.ArrowRectangleView_radius) {
                radius = typedArray.getDimensionPixelSize(attr, radius);
            } else if (attr == R.styleable.ArrowRectangleView_background_border_width) {
                borderWidth = typedArray.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.ArrowRectangleView_background_border_color) {
                borderColor = typedArray.getColor(attr, borderColor);
            } else if (attr == R.styleable.ArrowRectangleView_background_color) {
                backgroundColor = typedArray.getColor(attr, backgroundColor);
            } else if (attr == R.styleable.ArrowRectangleView_arrow_offset) {
                arrowOffset = typedArray.getDimensionPixelSize(attr, arrowOffset);
            } else if (attr == R.styleable.ArrowRectangleView_arrow_offset_scale) {
                arrowOffsetScale = typedArray.getFloat(attr, arrowOffsetScale);
            } else if (attr == R.styleable.ArrowRectangleView_shadow_color) {
                shadowColor = typedArray.getColor(attr, shadowColor);
            } else if (attr == R.styleable.ArrowRectangleView_shadow_thickness) {
                shadowThickness = typedArray.getDimensionPixelSize(attr, shadowThickness);
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        typedArray.recycle();
        // Runs after parsing so the paints get the parsed colors; fillPaint and borderPaint
        // already exist because field initializers run before the constructor body.
        initPaints();
    }

    Paint fillPaint = new Paint();
    Paint borderPaint = new Paint();

    private void initPaints() {
        //初始化画笔(填充颜色)
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);
        //PorterDuff.Mode用于控制后绘制部分与先绘制部分的重叠交错后展示那些区域
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        //初始化画笔(边框颜色)
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);
        // DST_OVER here too, so a border drawn after the fill lands behind it and only the strip
        // outside the inset fill stays visible.
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    /**
     * Read at the next draw; this setter does not request one.
     */
    public void setArrowOffsetScale(float scale) {
        arrowOffsetScale = scale;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws through a software layer, which the DST_OVER blending below draws into.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //绘制背景
        drawRoundRect(canvas, fillPaint, borderWidth, arrowHeight + borderWidth, getMeasuredWidth() - shadowThickness - borderWidth, getMeasuredHeight() - shadowThickness - borderWidth);
        // Fill shapes are inset by borderWidth b. The rectangle runs from (b, arrowHeight+b) to
        // (width−shadow−b, height−shadow−b), and the arrow is 2b narrower with its apex at y=b.
        // With arrowWidth 40, arrowHeight 20 and b 2, the fill arrow is 36 wide with its base at y
        // 22 and apex at y 2.
        drawArrow(canvas, fillPaint, arrowWidth - borderWidth * 2, arrowHeight + borderWidth, borderWidth);

        //绘制边框
        if (borderWidth > 0) {
            // Border shapes use the full bounds: the rectangle starts at (0, arrowHeight), and the
            // arrow is 40 wide with its base at y 20 and apex at y 0, drawn behind the fill.
            drawRoundRect(canvas, borderPaint, 0, arrowHeight, getMeasuredWidth() - shadowThickness, getMeasuredHeight() - shadowThickness);
            drawArrow(canvas, borderPaint, arrowWidth, arrowHeight, 0);
        }
        // Children draw last, on top of the background.
        super.dispatchDraw(canvas);
    }

    private void drawRoundRect(Canvas canvas, Paint paint, int left, int top, int right, int bottom) {
        RectF rectF = new RectF(left, top, right, bottom);
        // radius is used for both corner axes; 0 gives square corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * Draws a triangle whose base runs from left to left+arrowWidth at y, with its apex at
     * (left+arrowWidth/2, border). With a scale set, it rewrites the arrowOffset field to center
     * the base at width×scale. For example, with width 300, scale 0.5 and arrowWidth 36, the
     * offset is 132 and the base spans 132–168; with arrowWidth 40 it spans 130–170, so fill and
     * border share a center. Without a scale, left is arrowOffset+border, which centers the
     * narrower fill arrow over the border arrow.
     */
    private void drawArrow(Canvas canvas, Paint paint, int arrowWidth, int y, int border) {
        if (arrowOffsetScale > 0) {
            arrowOffset = (int)(getMeasuredWidth() * arrowOffsetScale) - arrowWidth / 2;
        }
        int left = arrowOffsetScale > 0 ? arrowOffset : arrowOffset + border;
        Path path = new Path();
        path.moveTo(left, y);
        path.lineTo(left + arrowWidth, y);
        path.lineTo(left + arrowWidth / 2, border);
        path.close();
        canvas.drawPath(path, paint);
    }
}
