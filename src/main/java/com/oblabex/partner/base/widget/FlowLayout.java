/*
 * Places visible children in rows. onMeasure sums widths with margins to find row breaks and the
 * total height. onLayout walks the children again with the same break rule and places each row
 * under the previous one, so both passes must break rows alike. When adjustChildWidthWithParent is
 * set, onLayout shares a row's leftover width equally among its children and re-measures them.
 * Children use the class's own MarginLayoutParams subclass, so margins are always there to read.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when a child does not fit. With
 * adjust-child-width on, the children of a row are widened to fill the row.
 */
public class FlowLayout extends ViewGroup {

    private boolean adjustChildWidthWithParent;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustChildWidthWithParent(boolean adjust) {
        this.adjustChildWidthWithParent = adjust;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The inner width available for rows. When the mode is UNSPECIFIED this number means
        // nothing, and the unbounded flag turns wrapping off.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Measured against the parent's full spec with no used width, so a child may take up
            // to a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only when the row already holds something (x > 0), so a child wider
            // than the row gets a row of its own, with no empty row before it. With maxWidth 300
            // and widths 120, 120, 120, the third makes 360 > 300 and starts row two.
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, x);
        }
        // Adds the last row, which no break closed. With no visible children the height stays 0.
        height += rowHeight;
        // EXACTLY keeps the given width and UNSPECIFIED uses the widest row. AT_MOST shrinks to
        // the widest row: rows of 240 and 200 under a 300 limit give 240.
        int width = unbounded ? widest : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            width = Math.min(widest, width);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row breaks are worked out again from the final width, which matches the measure pass
        // when the view got the width it was measured for.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int rowStart = 0;
        int y = getPaddingTop();
        while (rowStart < getChildCount()) {
            int rowEnd = rowStart, used = 0, rowHeight = 0;
            while (rowEnd < getChildCount()) {
                View child = getChildAt(rowEnd);
                if (child.getVisibility() != GONE) {
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    // Breaks before a child that would overflow, unless it sits at the row's first
                    // index.
                    if (rowEnd > rowStart && used + w > maxWidth) break;
                    used += w;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                rowEnd++;
            }
            int visible = 0;
            for (int i = rowStart; i < rowEnd; i++) if (getChildAt(i).getVisibility() != GONE) visible++;
            // Leftover space is shared equally, and integer division drops the remainder. A 300
            // row with 250 used by 3 children gives each 16 more, leaving 2 unused. A single
            // oversized child makes extra negative, and it is clamped to 0 below.
            int extra = adjustChildWidthWithParent && visible > 0 ? (maxWidth - used) / visible : 0;
            int x = getPaddingLeft();
            for (int i = rowStart; i < rowEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + Math.max(extra, 0);
                if (extra > 0) {
                    // Re-measured at the exact widened size so the child lays out its content at
                    // its new width; the height stays as measured.
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
                // Moves past the child's laid-out width plus both of its margins.
                x += w + lp.leftMargin + lp.rightMargin;
            }
            // rowHeight includes vertical margins, so rows stack without overlapping.
            y += rowHeight;
            rowStart = rowEnd;
        }
    }

    /**
     * Other params are rejected, so addView converts them through
     * generateLayoutParams(ViewGroup.LayoutParams), and the casts to LayoutParams in both passes
     * hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps only the source's width and height; margins start at 0.
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
