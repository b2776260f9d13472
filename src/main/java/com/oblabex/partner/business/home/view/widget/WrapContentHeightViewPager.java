/*
 * addPage records page views by position, and onPageSelected updates pageIndex and requests a new
 * layout. onMeasure then measures that page at its natural height and sets the pager to exactly
 * that height. Pages never passed to addPage have no effect on the height.
 */
package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * ViewPager whose height follows the page registered for the current item (pageIndex), with touch
 * paging that can be switched off.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private int pageIndex;

    /**
     * Height taken from the last measured page. It is kept when no page is measured and is 0
     * before the first.
     */
    private int measuredHeight = 0;

    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private boolean scrollEnabled = true;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                requestLayout();
            }
        });
    }

    public void addPage(View view, int position) {
        // A second view for the same position replaces the first.
        pageViews.put(position, view);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Example: with pages at 0 and 1 and pageIndex 1, page 1 is measured, and its height, say
        // 300 px, becomes the pager's exact height.
        if (pageViews.size() > pageIndex) {
            View view = pageViews.get(pageIndex);
            // An UNSPECIFIED height lets the page report its full content height instead of one
            // clipped by the pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = view.getMeasuredHeight();
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is disabled, a drag is left to the page's own views.
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming the event while paging is off keeps the pager from scrolling and stops the
        // event from reaching parents.
        if (!scrollEnabled) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollble(boolean enabled) {
        scrollEnabled = enabled;
    }

}
