/*
 * ViewPager whose swiping can be turned off with setScrollable; both touch hooks log each call and
 * the parent. With scrolling off, touches are neither intercepted nor consumed, so children still
 * receive them.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不可滑动viewpager
 */
public class NotScrollViewPager extends ViewPager {

    String TAG = NotScrollViewPager.class.getSimpleName();

    public NotScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @Description: false 不能滑动
     */
    private boolean scrollable = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Log.d(TAG, "onInterceptTouchEvent: " + getParent());
        try {
            if (scrollable) {
                boolean b = super.onInterceptTouchEvent(event);
                Log.d(TAG, "onInterceptTouchEvent: " + b);
                return b;
            } else {
                return false;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent: " + getParent());
        try {
            if (scrollable) {
                boolean b = super.onTouchEvent(event);
                Log.d(TAG, "onTouchEvent: " + b);
                return b;
            } else {
                // Taps still go through performClick, and returning false hands the gesture back
                // to the parent.
                performClick();
                return false;
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Delegates to the base method; it is the click entry that the disabled branch calls.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
