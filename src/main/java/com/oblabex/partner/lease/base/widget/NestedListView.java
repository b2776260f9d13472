/*
 * A ListView that, when its parent does not fix its height, sizes itself to the summed height of
 * its rows so it can sit inside another scrolling container. onMeasure asks the adapter for each
 * row, measures it and adds one divider height per row, stopping at 99 rows. The constructor
 * registers the list as its own scroll and touch listener. onScroll and onTouch move the list by
 * one pixel only when the adapter holds more than 99 rows and scrollState equals
 * SCROLL_STATE_FLING.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 自适应高度并且支持多个listview嵌套使用的listview
 *
 */
public class NestedListView extends ListView implements View.OnTouchListener,AbsListView.OnScrollListener {
    /**
     * Starts at -1, which is none of the AbsListView scroll-state constants; onScroll and onTouch
     * compare it with SCROLL_STATE_FLING.
     */
    private int scrollState = -1;
	public NestedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
        setOnScrollListener(this);
		setOnTouchListener(this);
	}
 
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call comes first so that getMeasuredWidth and, in the EXACTLY case,
		// getMeasuredHeight hold values when setMeasuredDimension runs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int expandSpec = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int heightSpec = 0;
            ListAdapter adapter = getAdapter();
            if (adapter == null || adapter.isEmpty()) {
                heightSpec = 0;
            }else {
                final int count = adapter.getCount();
                if (count <= 99){
                    for (int i = 0, size = count; i < size; i++) {
                        // Passing null as the reusable view makes the adapter build a fresh row
                        // for measuring only; the row is never attached.
                        final View child = adapter.getView(i, null, this);
                        if (child instanceof ViewGroup) {
                            // ViewGroup rows get wrap-content params, replacing any they had;
                            // other rows keep theirs.
                            child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        }
                        // Rows are measured with this list's own specs, so under AT_MOST each row
                        // sees the same height limit as the list.
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                        heightSpec += child.getMeasuredHeight();
                    }
                    // One divider per row, not per gap: 3 rows of 40 px with a 2 px divider give
                    // 120 + 6 = 126 px.
                    heightSpec += getDividerHeight()*count;
                }else {
                    // With more than 99 rows only the first 99 are measured, so the list reports
                    // the height of 99 rows.
                    for (int i = 0, size = Math.min(count, 99); i < size; i++) {
                        final View child = adapter.getView(i, null, this);
                        if (child instanceof ViewGroup) {
                            child.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        }
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                        heightSpec += child.getMeasuredHeight();
                    }
                    heightSpec += getDividerHeight()*(Math.min(count, 99));
                }
            }
            // with AT_MOST the height is capped at the available size
            if (heightMode != MeasureSpec.AT_MOST || heightSpec <= expandSpec) {
                expandSpec = heightSpec;
            }
        }else {
            // EXACTLY keeps the height that super.onMeasure already derived from the spec.
            expandSpec = getMeasuredHeight();
        }
        setMeasuredDimension(getMeasuredWidth(), expandSpec);
	}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter!=null&&adapter.getCount()>99&&scrollState==SCROLL_STATE_FLING){
            scrollBy(0, -1);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ListAdapter adapter = getAdapter();
        if (adapter!=null&&adapter.getCount()>99&&scrollState==SCROLL_STATE_FLING){
            scrollBy(0, 1);
        }
        // Returning false leaves the touch to normal ListView handling, so scrolling and clicks
        // still work.
        return false;
    }


}
