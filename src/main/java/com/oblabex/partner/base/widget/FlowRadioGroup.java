/*
 * RadioGroup that places its children left to right and wraps to a new line when the next child
 * would pass the right padding. onMeasure sums line widths and heights to size the group when a
 * mode is not EXACTLY. onLayout repeats the same wrap test to position each child, so the two must
 * keep matching rules.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * 流式布局
 */
public class FlowRadioGroup extends RadioGroup {


    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();

        int curLineWidth = getPaddingLeft();//当前行宽
        int curHeight = getPaddingTop();//当前高度
        int curLineHeight = 0;//当前行高

        // curLineWidth is the x where the next child's left margin starts, curHeight is the top of
        // the current line, and curLineHeight is the tallest child plus vertical margins on that
        // line.
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            MarginLayoutParams margin = (MarginLayoutParams) view.getLayoutParams();
            int left, top, right, bottom;
            int vW = view.getMeasuredWidth();
            // Example: a group 300 wide with padding 10 on each side already holds two children
            // 100 wide with no margins; the third gives 10 + 200 + 100 + 10 = 320 > 300, so it
            // starts a new line at x 10, below the previous line's height.
            if (curLineWidth + margin.leftMargin + vW + margin.rightMargin + getPaddingRight() > (r - l)) { // 超过父控件宽度
                curLineWidth = getPaddingLeft();
                curHeight = curHeight + (curLineHeight);

                //要换行了,所以就只好将左边距设置为布局的左边距
                curLineHeight = getChildAt(i).getMeasuredHeight() + margin.topMargin + margin.bottomMargin;
            } else {
                curLineHeight = Math.max(curLineHeight, view.getMeasuredHeight() + margin.topMargin + margin.bottomMargin);
            }
            left = margin.leftMargin + curLineWidth;
            top = margin.topMargin + curHeight;
            right = view.getMeasuredWidth() + left;
            bottom = view.getMeasuredHeight() + top;
            view.layout(left, top, right, bottom);
            curLineWidth = curLineWidth + margin.leftMargin + view.getMeasuredWidth() + margin.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        final int childCount = getChildCount();
        int curWidth = 0, curHeight = 0, maxWidth = 0, maxHeight = 0;
        // Children are measured without their margins, which are added by hand below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            MarginLayoutParams margin = (MarginLayoutParams) view.getLayoutParams();
            int childWidth = view.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;
            int childHeight = view.getMeasuredHeight() + margin.topMargin + margin.bottomMargin;

            // For the first child curWidth and curHeight are 0, so a wrap there adds nothing to
            // maxHeight.
            if (getPaddingLeft() + curWidth + childWidth + getPaddingRight() > sizeWidth) { // 件控宽度超一行，换行
                maxHeight += curHeight;
                curHeight = childHeight;
                maxWidth = Math.max(curWidth, maxWidth);
                curWidth = childWidth;
            } else {
                curWidth += childWidth;
                curHeight = Math.max(curHeight, childHeight); // 记录最大高度
            }

            // Only the last child closes the final line; with no children the loop never runs and
            // the size is just the padding.
            if (i == childCount - 1) {    // 最后一个，加上最后一行的高度
                maxHeight += curHeight;
                maxWidth = Math.max(curWidth, maxWidth); // 记录最大宽度
            }
        }
        int widthResult = sizeWidth;
        int heightResult = sizeHeight;
        maxWidth += getPaddingLeft() + getPaddingRight();
        maxHeight += getPaddingTop() + getPaddingBottom();

        if (modeWidth != MeasureSpec.EXACTLY) { // 不是确切宽高，自适应
            widthResult = maxWidth;
        }
        if (modeHeight != MeasureSpec.EXACTLY) {
            heightResult = maxHeight;
        }
        setMeasuredDimension(widthResult, heightResult);
    }
}
