/*
 * Draws up to four extra drawables at explicit pixel sizes beside a TextView's text, indexed 0
 * left, 1 top, 2 right, 3 bottom, so icons hug the text instead of the view edges. They come from
 * styled attributes or setDrawable. onDraw shifts the canvas through offsetCanvas so text and
 * icons are centered as one block, lets TextView draw the text, then places each icon next to the
 * measured text, spaced by the compound drawable padding.
 */
package com.garmetor.widget.mgactionbuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

public class DrawableTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Parallel arrays sharing one index; a null drawable is skipped, and a missing size attribute
     * reads as 0, giving an empty box.
     */
    private Drawable[] drawables = new Drawable[4];
    private int[] drawableWidths = new int[4];
    private int[] drawableHeights = new int[4];

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawables[0] = ta.getDrawable(R.styleable.DrawableTextView_leftDrawable);
        drawables[1] = ta.getDrawable(R.styleable.DrawableTextView_topDrawable);
        drawables[2] = ta.getDrawable(R.styleable.DrawableTextView_rightDrawable);
        drawables[3] = ta.getDrawable(R.styleable.DrawableTextView_bottomDrawable);
        drawableWidths[0] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, 0);
        drawableWidths[1] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, 0);
        drawableWidths[2] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, 0);
        drawableWidths[3] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, 0);
        drawableHeights[0] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, 0);
        drawableHeights[1] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, 0);
        drawableHeights[2] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, 0);
        drawableHeights[3] = ta.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, 0);
        ta.recycle();
    }

    /**
     * 绘制总体偏移量 。 以当面TextView将要绘制的文字为整体中心轴，并且drawablePadding
     * 为两部分的距离，求得当前文字整体相对于TextView中心的偏移量
     *
     * @param canvas
     * @param paddingwidth 文字和图标之间的间距
     */
    private void offsetCanvas(Canvas canvas, int paddingwidth) {
        // With one horizontal icon the block is icon plus padding plus text, so the text moves
        // half of icon plus padding away: left width 40 and padding 8 give offsetx 24. With icons
        // on both sides the padding cancels: widths 40 and 20 give 10. Heights work the same way
        // vertically.
        int offsetx = 0;
        int offsety = 0;

        if (drawables[0] != null && drawables[2] != null) {
            offsetx = (drawableWidths[0] - drawableWidths[2]) / 2;
        } else if (drawables[0] != null) {
            offsetx = (drawableWidths[0] + paddingwidth) / 2;
        } else if (drawables[2] != null) {
            offsetx = -(drawableWidths[2] + paddingwidth) / 2;
        }

        if (drawables[1] != null && drawables[3] != null) {
            offsety = (drawableHeights[1] - drawableHeights[3]) / 2;
        } else if (drawables[1] != null) {
            offsety = (drawableHeights[1] + paddingwidth) / 2;
        } else if (drawables[3] != null) {
            offsety = -(drawableHeights[3] + paddingwidth) / 2;
        }

        // Not undone here, so the text from super.onDraw and the icons drawn after it are shifted
        // together.
        canvas.translate(offsetx, offsety);
    }

    /**
     * 设置一个 drawable 绘制
     *
     * @param derection 方向 0 left ,1 top,2 right,3 bottom
     * @param drawable
     * @param drawWidth    绘制的 宽
     * @param drawHeight   绘制的 高
     */
    public void setDrawable(int derection, Drawable drawable, int drawWidth, int drawHeight) {
        // derection must be 0 to 3 or the array access throws. No layout is requested, so the
        // view's measured size ignores the drawable.
        drawables[derection] = drawable;
        drawableWidths[derection] = drawWidth;
        drawableHeights[derection] = drawHeight;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingwidth = getCompoundDrawablePadding();
        offsetCanvas(canvas, paddingwidth);
        super.onDraw(canvas);
        //文字的中心离屏幕左侧point
        float centerx = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        //文字的中心离屏幕顶部point
        float centery = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;

        //文字的最终宽
        String charSequence = getText().toString().isEmpty() ? (getHint() == null ? "" : getHint().toString()) : getText().toString();
        // centerx and centery use integer division before becoming floats, so width 101 with no
        // padding gives 50. wordwidth is half the text width; empty text measures the hint
        // instead, or nothing.
        float wordwidth = getPaint().measureText(charSequence) / 2;
        // ascent is negative, so descent minus ascent is the line height; ascent -30 and descent 8
        // give a half height of 19.
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        //文字的最终高
        float wordheight = (fontMetrics.descent - fontMetrics.ascent) / 2;
        //left
        if (drawables[0] != null) {
            // The left icon's right edge lands paddingwidth before the text's left edge; its top
            // centers it on centery.
            int left = (int) (centerx - paddingwidth - wordwidth - drawableWidths[0]);
            int top = (int) (centery - drawableHeights[0] / 2);
            drawables[0].setBounds(left, top, left + drawableWidths[0], top + drawableHeights[0]);
            canvas.save();
            drawables[0].draw(canvas);
            canvas.restore();

        }

        //right
        if (drawables[2] != null) {
            // Mirror of the left case, starting paddingwidth after the text's right edge.
            int left = (int) (centerx + wordwidth + paddingwidth);
            int top = (int) (centery - drawableHeights[2] / 2);
            drawables[2].setBounds(left, top, left + drawableWidths[2], top + drawableHeights[2]);
            canvas.save();
            drawables[2].draw(canvas);
            canvas.restore();
        }

        //top
        if (drawables[1] != null) {
            // Centered horizontally, with its bottom paddingwidth above the text's top.
            int left = (int) (centerx - drawableWidths[1] / 2);
            int bottom = (int) (centery - wordheight - paddingwidth);
            drawables[1].setBounds(left, bottom - drawableHeights[1], left + drawableWidths[1], bottom);
            canvas.save();
            drawables[1].draw(canvas);
            canvas.restore();
        }

        //bottom
        if (drawables[3] != null) {
            int left = (int) (centerx - drawableWidths[3] / 2);
            // Starts paddingwidth below the text's bottom edge.
            int top = (int) (centery + wordheight + paddingwidth);
            drawables[3].setBounds(left, top, left + drawableWidths[3], top + drawableHeights[3]);

            canvas.save();
            drawables[3].draw(canvas);
            canvas.restore();
        }
    }
}
