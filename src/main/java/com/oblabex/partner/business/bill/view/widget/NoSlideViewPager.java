/*
 * Works as a ViewPager that ignores swipes until setScanScroll(true). While the flag is false,
 * both touch handlers return false without consulting ViewPager, so gestures are neither
 * intercepted nor consumed.
 */
package com.oblabex.partner.business.bill.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlideViewPager extends ViewPager {

    private boolean scanScroll = false;

    public NoSlideViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

}
