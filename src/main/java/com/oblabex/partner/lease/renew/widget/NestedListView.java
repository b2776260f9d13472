/*
 * A ListView that measures itself to the summed height of at most 99 rows plus dividers unless it
 * is given an exact height, with an at-most limit capping the sum. It registers itself as its own
 * scroll and touch listener. Those hooks scroll one pixel only when there are more than 99 rows
 * and scrollState equals the fling state.
 */
package com.oblabex.partner.lease.renew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {
    /**
     * 滑动状态
     */
    private int scrollState = -1;

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because of this self-registration, any listener a caller sets later replaces these
        // hooks.
        this.setOnScrollListener(this);
        this.setOnTouchListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 数据已经滑动,并且处于滑动状态
        if (this.getAdapter() != null && this.getAdapter().getCount() > 99 && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            this.scrollBy(0, -1); // 反向滑动
        }
    }

    /**
     * 在onMeasure函数中，如果将组件设置成AT_MOST方式，而且不给宽度或者高度赋值的话，那么这个宽度或者高度将会是match_parent, 也就是全屏
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that the measured width, and in exact mode the measured height, can
        // be reused below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;
        //符合精确模式
        if (heightMode == MeasureSpec.EXACTLY) {
            height = this.getMeasuredHeight();
        } else {
            ListAdapter adapter = this.getAdapter();
            if (adapter != null && !adapter.isEmpty()) {
                int i = 0;
                for (; i < adapter.getCount() && i < 99; i++) {
                    // Passing null as the convert view asks the adapter for a fresh row rather
                    // than a recycled one.
                    View childView = adapter.getView(i, null, this);
                    if (childView instanceof ViewGroup) {
                        AbsListView.LayoutParams absParams = new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        childView.setLayoutParams(absParams);
                    }
                    childView.measure(widthMeasureSpec, heightMeasureSpec);
                    height += childView.getMeasuredHeight();
                }
                // One divider is added for each measured row, so three 50px rows with 2px dividers
                // give 150 + 6 = 156.
                height += (i * this.getDividerHeight());
            }
            //如果是自由模式并且高度大于父层的最大值
            if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                // For example, a 900px sum under an AT_MOST limit of 600 becomes 600, while
                // UNSPECIFIED keeps the full sum.
                height = heightSize;
            }
        }
        this.setMeasuredDimension(this.getMeasuredWidth(), height);
    }

    /**
     * 触碰事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 数据超过99条，并且处于滑动状态
        if (this.getAdapter() != null && this.getAdapter().getCount() > 99 && this.scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            this.scrollBy(0, 1);
        }
        // Returning false leaves the event to the ListView's own touch handling.
        return false;
    }
}
