/*
 * Draws a drawable divider after each visible child of a RecyclerView, under items in vertical
 * mode or to their right in horizontal mode, and reserves the same space for it. The drawable
 * comes from the theme's list divider attribute, or from a given resource that replaces it after
 * that lookup. getItemOffsets adds the divider's intrinsic size to each item's bottom or right
 * edge so the layout leaves a gap, and onDraw paints into that gap. Both read the one orientation
 * field, so they stay in step.
 */
package com.garmetor.pratner.weight.listpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Single-attribute array for obtainStyledAttributes; index 0 in the constructor is its only
     * entry.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int orientation;

    public DividerDecoration(Context context, int orientation) {
        final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        // The TypedArray is released right after reading index 0 and must not be read after this.
        typedArray.recycle();
        // Rejects any value other than LinearLayoutManager.HORIZONTAL or VERTICAL with an
        // exception.
        setOrientation(orientation);
    }

    public DividerDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Overwrites the theme drawable that the delegated constructor loaded.
        divider = ContextCompat.getDrawable(context, drawableId);
    }

    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 200 and bottom margin 4 and a divider of intrinsic
            // height 2 gets bounds from 204 to 206, spanning the width inside the padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirror of the vertical case: the divider starts at the child's right edge plus its
            // right margin and spans the height inside the padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The else branch is always HORIZONTAL, since setOrientation accepts only the two values.
        if (orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent, state);
        } else {
            drawVertical(c, parent, state);
        }
    }
}
