/*
 * A RecyclerView item decoration that reserves dividerHeight pixels below every item and draws a
 * divider drawable in that gap. The divider starts further in on the left for all rows except the
 * last when inset is on. Items tagged 10 or 8 get no new divider bounds. The drawable and height
 * fall back to module resources when not given.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.ConvertUtil;
import com.oblabex.partner.lease.base.R;

public class VerticalDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int dividerHeight;
    private boolean inset;
    private int leftPadding;

    public VerticalDividerDecoration(Context context, boolean inset) {
        this(context, inset, null, 0);
    }

    public VerticalDividerDecoration(Context context, boolean inset, Drawable d) {
        this(context, inset, d, 0);
    }

    /**
     * A null drawable or a height of 0 selects the bg_divider drawable or the divider_size dimen.
     */
    public VerticalDividerDecoration(Context context, boolean inset, Drawable decorDrawable, int dividerHeight) {
        this.inset = inset;

        if (decorDrawable == null) {
            divider = ContextCompat.getDrawable(context, R.drawable.bg_divider);
        } else {
            divider = decorDrawable;
        }

        if (dividerHeight == 0) {
            this.dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.divider_size);
        } else {
            this.dividerHeight = dividerHeight;
        }

        // Extra left indent in pixels, added to the RecyclerView's own left padding for inset
        // rows.
        leftPadding = context.getResources().getDimensionPixelSize(R.dimen.page_left_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, tagged or not, gets dividerHeight of space below it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawVertical(c, parent);
    }

    /**
     * Draws the divider below each child of the parent RecyclerView.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Example: left padding 0, page padding 32 and width 1080 give inset dividers from 32 to
        // 1080, while the last row and non-inset dividers span 0 to 1080.
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //特殊处理不需要分割线(tag 为 10 或 8 的子项)
            int tag = ConvertUtil.toInteger(child.getTag());
            if (tag != 10 && tag != 8) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts below the child's bottom margin and fills the dividerHeight
                // gap reserved by getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;

                if (i != childCount - 1 && inset) {
                    divider.setBounds(left, top, right, bottom);
                } else {
                    divider.setBounds(parent.getPaddingLeft(), top, right, bottom);
                }
            }
            divider.draw(c);
        }
    }
}
