/*
 * Draws a horizontal divider beneath each visible row of a RecyclerView. getItemOffsets gives
 * every row bottom space equal to the divider height, and onDraw paints into that space. With the
 * inset enabled, every row but the last gets a main divider that starts after a page padding, plus
 * a left drawable filling the gap. The last row, or every row without the inset, gets a main
 * divider from the list's left padding.
 */
package com.garmetor.partner.searchpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;
    private Drawable leftDividerDrawable;
    private int dividerHeight;
    private Context context;
    private boolean leftInsetEnabled;

    public ListDividerDecoration(Context context, boolean leftInsetEnabled) {
        this(context, leftInsetEnabled, null);
    }

    public ListDividerDecoration(Context context, boolean leftInsetEnabled, Drawable divider) {
        this(context, leftInsetEnabled, divider, 0);
    }

    public ListDividerDecoration(Context context, boolean leftInsetEnabled, Drawable divider, int dividerHeight) {
        this.context = context;
        this.leftInsetEnabled = leftInsetEnabled;
        // A null divider falls back to the default divider drawable.
        if (divider == null) {
            dividerDrawable = ContextCompat.getDrawable(context, R.drawable.bg_divider);
        } else {
            this.dividerDrawable = divider;
        }
        leftDividerDrawable = ContextCompat.getDrawable(context, R.drawable.bg_divider_left);
        // Zero means use the default: passing 0 reads the divider_size dimension, so an explicit
        // height of zero cannot be requested.
        if (dividerHeight == 0) {
            this.dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_size);
        } else {
            this.dividerHeight = dividerHeight;
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves dividerHeight pixels below every row, including the last, so drawVertical has
        // space to paint into.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // Example: list padding 0 and page padding 16px give left = 16, so inset dividers run from
        // 16 to the right edge and the left drawable covers 0 to 16.
        int left = parent.getPaddingLeft() + context.getResources().getDimensionPixelSize(R.dimen.page_left_padding);
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin places the divider just under the row's margin box, inside
            // the offset reserved in getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            if (i != childCount - 1 && leftInsetEnabled) {
                dividerDrawable.setBounds(left, top, right, bottom);
                leftDividerDrawable.setBounds(0, top, left, bottom);
            } else {
                dividerDrawable.setBounds(parent.getPaddingLeft(), top, right, bottom);
            }
            dividerDrawable.draw(c);
            leftDividerDrawable.draw(c);
        }
    }
}
