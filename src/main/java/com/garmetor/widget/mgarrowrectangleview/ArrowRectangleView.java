/*
 * Draws a speech-bubble background behind its children: a rounded rectangle with a triangular
 * arrow on its top edge that points up, optionally framed by a solid border. The constructor reads
 * the styled attributes into fields and then sets up the two paints from them. dispatchDraw paints
 * the fill shape first and the larger border shape second, both in DST_OVER mode, so the border
 * shows only where the fill left the layer empty. It then lets the RelativeLayout draw its
 * children on top. The arrow's horizontal place is either a fixed offset from the left or a
 * fraction of the measured width.
 */
package com.garmetor.widget.mgarrowrectangleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ArrowRectangleView extends RelativeLayout {
    // 箭头宽度, 默认值40px
    private int arrowWidth = 40;

    // 箭头高度, 默认值20px
    private int arrowHeight = 20;

    // 矩形圆角弧度
    private int radius = 0;

    // 背景矩形边框宽度
    private int borderWidth = 0;

    // 背景矩形边框颜色
    private int borderColor = Color.WHITE;

    // 背景矩形内部颜色
    private int backgroundColor = Color.WHITE;

    // 箭头偏移量
    private int arrowOffset = 0;

    // 箭头偏移量缩放比例
    private float arrowOffsetScale = 0.0f;

    // 阴影颜色
    private int shadowColor = Color.BLACK;

    // 阴影厚度
    private int shadowThickness = 0;

    Paint backgroundPaint;
    Paint borderPaint;

    public ArrowRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint = new Paint();
        borderPaint = new Paint();

        // Attributes missing from the XML keep the field initializers, because only the indexes
        // actually present are visited and each getter gets the current field as its fallback.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ArrowRectangleView,
                defStyleAttr, 0);

        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ArrowRectangleView_arrow_width) {
                arrowWidth = a.getDimensionPixelSize(attr, arrowWidth);
            } else if (attr == R.styleable.ArrowRectangleView_arrow_height) {
                arrowHeight = a.getDimensionPixelSize(attr, arrowHeight);
            } else if (attr == R.styleable.ArrowRectangleView_radius) {
                radius = a.getDimensionPixelSize(attr, radius);
            } else if (attr == R.styleable.ArrowRectangleView_background_border_width) {
                borderWidth = a.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.ArrowRectangleView_background_border_color) {
                borderColor = a.getColor(attr, borderColor);
            } else if (attr == R.styleable.ArrowRectangleView_background_color) {
                backgroundColor = a.getColor(attr, backgroundColor);
            } else if (attr == R.styleable.ArrowRectangleView_arrow_offset) {
                arrowOffset = a.getDimensionPixelSize(attr, arrowOffset);
            } else if (attr == R.styleable.ArrowRectangleView_arrow_offset_scale) {
                arrowOffsetScale = a.getFloat(attr, arrowOffsetScale);
            } else if (attr == R.styleable.ArrowRectangleView_shadow_color) {
                shadowColor = a.getColor(attr, shadowColor);
            } else if (attr == R.styleable.ArrowRectangleView_shadow_thickness) {
                shadowThickness = a.getDimensionPixelSize(attr, shadowThickness);
            }
        }
        // Recycled before initPaints, which needs only the fields already copied out. The paints
        // are set up after the loop so they pick up the XML colors.
        a.recycle();
        initPaints();
    }

    /**
     * 绘制背景矩形
     */
    private void drawBackground(Canvas canvas, Paint paint, int left, int top, int right, int bottom) {
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    /**
     * 绘制三角形箭头, 设置了缩放比例时按宽度比例计算偏移量
     */
    private void drawArrow(Canvas canvas, Paint paint, int arrowBottomLineWidth, int arrowStartYPos, int arrowEndYPos) {
        // With a positive scale, the arrow is centered at that fraction of the width, and the
        // arrowOffset field is overwritten on each call. For example, width 400, scale 0.5 and
        // base 40 give offset 180 and tip x 200. A base of 36 gives offset 182, with the tip still
        // at 200, so the fill and border arrows share one center.
        if (arrowOffsetScale > 0.0f) {
            arrowOffset = (int) (getMeasuredWidth() * arrowOffsetScale) - arrowBottomLineWidth / 2;
        }
        Path path = new Path();
        // The base runs left to right at arrowStartYPos and the tip sits above the base's midpoint
        // at arrowEndYPos. Callers pass a smaller end y, so the triangle points up.
        path.moveTo(arrowOffset, arrowStartYPos);
        path.lineTo(arrowOffset + arrowBottomLineWidth, arrowStartYPos);
        path.lineTo(arrowOffset + arrowBottomLineWidth / 2, arrowEndYPos);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void initPaints() {
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        // DST_OVER paints only under pixels already in the layer, so whatever is drawn first stays
        // on top.
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(borderColor);
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A software layer gives the view its own bitmap for the DST_OVER paints to blend against.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // draw background
        drawBackground(
                canvas,
                backgroundPaint,
                borderWidth,
                borderWidth + arrowHeight,
                getMeasuredWidth() - shadowThickness - borderWidth,
                getMeasuredHeight() - shadowThickness - borderWidth);

        // draw arrow
        canvas.save();
        // Without a scale, the inner arrow is shifted right by borderWidth so it sits centered
        // inside the outer one; with a scale, drawArrow already centers both. For example,
        // arrowWidth 40, arrowHeight 20 and borderWidth 2 give a fill base 36 wide at y 22 with
        // its tip at y 2, inside a border base 40 wide at y 20 with its tip at y 0.
        if (arrowOffsetScale <= 0.0f) {
            canvas.translate(borderWidth, 0);
        }
        drawArrow(
                canvas,
                backgroundPaint,
                arrowWidth - borderWidth * 2,
                arrowHeight + borderWidth,
                borderWidth);
        // Restoring drops the translation before the border arrow, which starts at arrowOffset
        // itself.
        canvas.restore();

        // The border shape is larger than the fill by borderWidth on all four sides, and both stop
        // shadowThickness short of the right and bottom edges. Drawn after the fill with DST_OVER,
        // it only colors the uncovered ring; with zero width the step is skipped.
        if (borderWidth > 0) {
            // draw border rectangle(Background)
            drawBackground(
                    canvas,
                    borderPaint,
                    0,
                    arrowHeight,
                    getMeasuredWidth() - shadowThickness,
                    getMeasuredHeight() - shadowThickness);

            // draw border arrow
            drawArrow(
                    canvas,
                    borderPaint,
                    arrowWidth,
                    arrowHeight,
                    0);
        }

        // Children are drawn last with their own paints, so they appear above the bubble.
        super.dispatchDraw(canvas);
    }

    /**
     * Read on the next dispatchDraw. A value of zero or less falls back to arrowOffset, which then
     * holds whatever the last scaled draw computed.
     */
    public void setArrowOffsetScale(float arrowOffsetScale) {
        this.arrowOffsetScale = arrowOffsetScale;
    }
}
