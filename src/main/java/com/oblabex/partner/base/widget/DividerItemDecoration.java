/*
 * Reserves space after each list item in getItemOffsets and paints the divider into that space in
 * onDraw: below items for VERTICAL and to their right for HORIZONTAL. The drawable and thickness
 * are fixed at construction. The int constructor uses a gray color of the given pixel size. The
 * Context constructors take the theme's listDivider (or the gray color) or a drawable resource,
 * and read the thickness from its intrinsic size.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between list items: the given drawable, the theme's list divider, or a light
 * line of the given size. VERTICAL lists get lines under items, HORIZONTAL lists lines beside them.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;
    private final int size;

    public DividerItemDecoration(int size) {
        // A ColorDrawable has no intrinsic size, so the thickness comes from the argument. This
        // constructor is always VERTICAL.
        this.divider = new ColorDrawable(0xFFE5E5E5);
        this.orientation = VERTICAL;
        this.size = size;
    }

    public DividerItemDecoration(Context context) {
        this(context, VERTICAL);
    }

    public DividerItemDecoration(Context context, int orientation) {
        // Reads android.R.attr.listDivider from the context's theme. recycle releases the
        // TypedArray, so it must come after getDrawable.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        this.divider = drawable != null ? drawable : new ColorDrawable(0xFFE5E5E5);
        this.orientation = orientation;
        this.size = sizeOf(this.divider, orientation);
    }

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        this.size = sizeOf(this.divider, orientation);
    }

    private static int sizeOf(Drawable drawable, int orientation) {
        int intrinsic = orientation == VERTICAL ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
        // A ColorDrawable reports -1, so a color falls back to 1px; a shape drawable 2px tall
        // gives 2.
        return intrinsic > 0 ? intrinsic : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Every item gets the space, including the last, so a divider also follows the final
            // item.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The line starts below the child's bottom margin, inside the space reserved by
                // getItemOffsets, and spans the parent's width between paddings. A child ending at
                // 200 with margin 4 and size 1 gets a top of 204 and a bottom of 205.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
