/*
 * A ListView that, when it is not given an exact height, measures itself as tall as its first 99
 * rows plus dividers, so it can sit inside a scrolling parent. It registers itself as its own
 * scroll and touch listener. For adapters with more than 99 items, while the scroll state it
 * tracks is 2, scroll and touch events each shift the list by one pixel.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {
    private int lastScrollState = -1; // 1 touch, 2 fling, 0 idle

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Moves the content up one pixel on scroll; onTouch moves it down one pixel under the same
        // condition.
        if (getAdapter() != null && getAdapter().getCount() > 99 && lastScrollState == 2) {
            scrollBy(0, -1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Unless the height is exact, measures the full height of the first 99 items
     * so the list can be nested in a scrolling parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Non-exact specs get a height computed from the rows; an exact spec keeps the height that
        // super.onMeasure chose.
        if (mode != MeasureSpec.EXACTLY) {
            ListAdapter adapter = getAdapter();
            if (adapter == null || adapter.isEmpty()) {
                height = 0;
            } else {
                int listHeight = 0;
                for (int i = 0; i < adapter.getCount() && i < 99; i++) {
                    // Passing null as convertView makes the adapter build a new view for each
                    // measured row.
                    View childView = adapter.getView(i, null, this);
                    if (childView instanceof ViewGroup) {
                        // ViewGroup rows get WRAP_CONTENT list params before they are measured.
                        childView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
                    }
                    childView.measure(widthMeasureSpec, heightMeasureSpec);
                    listHeight += childView.getMeasuredHeight();
                }
                // One divider is counted per measured row: 120 rows of 50 px with 1 px dividers
                // give 99*50 + 99 = 5049 px.
                height = listHeight + getDividerHeight() * (adapter.getCount() <= 99 ? adapter.getCount() : 99);
            }

            // AT_MOST caps the height at the spec size; UNSPECIFIED keeps the full computed
            // height.
            if (mode == MeasureSpec.AT_MOST && height > 0) {
                if (height > MeasureSpec.getSize(heightMeasureSpec))
                    height = MeasureSpec.getSize(heightMeasureSpec);
            }
        } else {
            height = getMeasuredHeight();
        }

        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * If the adapter has more than 99 items, then set the list view can be
     * scrolled
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (getAdapter() != null && getAdapter().getCount() > 99 && lastScrollState == 2) {
            scrollBy(0, 1);
        }
        // Returning false lets the ListView handle the touch as usual.
        return false;
    }
}
