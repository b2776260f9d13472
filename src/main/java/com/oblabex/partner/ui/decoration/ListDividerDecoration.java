/*
 * Draws a horizontal divider below each row of a vertical RecyclerView. getItemOffsets reserves
 * dividerSize pixels under each item, and onDraw paints the drawable into that gap, so both must
 * agree on which items get a divider. With showEndDivider false, the last adapter item gets
 * neither the space nor the line.
 */
package com.oblabex.partner.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;

/**
 * 垂直列表分割线
 */

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int dividerSize;
    private boolean showEndDivider;
    private int leftPadding;

    public ListDividerDecoration(Context context, boolean showEndDivider, Drawable divider) {
        this(context, showEndDivider, divider, 0);
    }

    /**
     * A null divider falls back to R.drawable.bg_divider and a size of 0 falls back to
     * R.dimen.divider_size, so passing 0 cannot give a zero-height divider.
     */
    public ListDividerDecoration(Context context, boolean showEndDivider, Drawable divider, int dividerSize) {
        if (divider == null) {
            this.divider = ContextCompat.getDrawable(context, R.drawable.bg_divider);
        } else {
            this.divider = divider;
        }
        if (dividerSize == 0) {
            this.dividerSize = context.getResources().getDimensionPixelSize(R.dimen.divider_size);
        } else {
            this.dividerSize = dividerSize;
        }
        leftPadding = context.getResources().getDimensionPixelSize(R.dimen.page_left_padding);
        this.showEndDivider = showEndDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items and showEndDivider false, position 4 gets no bottom offset while
        // positions 0 to 3 each get dividerSize.
        if (!showEndDivider && position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, 0, dividerSize);
    }


    public void setLeftPadding(int padding) {
        leftPadding = padding;
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();//不使用左间距缩进
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Mirrors the offset rule: the last adapter item is skipped so no line is drawn into a
            // gap it was never given.
            if (!showEndDivider && adapter != null
                    && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and spans dividerSize pixels,
            // exactly the offset added in getItemOffsets; for a child ending at 200 with margin 8
            // and size 2, it covers 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
