/*
 * A ViewPager whose swiping can be switched off at run time through setScrollable. While swiping
 * is off, both touch entry points decline the gesture, so pages never turn. While it is on, they
 * defer to ViewPager and log its result. Both handlers catch IllegalArgumentException from
 * ViewPager's touch handling and report the event as unconsumed.
 */
package com.oblabex.partner.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {

    String tag = MyViewPager.class.getSimpleName();
    /**
     * Read on every touch event, so a change through setScrollable takes effect from the next
     * event.
     */
    private boolean scrollable = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 不可滑动时不拦截事件,同时捕获 IllegalArgumentException
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        Log.d(tag, "onInterceptTouchEvent: " + getParent());
        try {
            if (scrollable) {
                boolean intercept = super.onInterceptTouchEvent(event);
                Log.d(tag, "onInterceptTouchEvent: " + intercept);
                return intercept;
            } else {
                return false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
//      重写 onTouchEvent(event) 方法，增加异常捕获
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        Log.d(tag, "onTouchEvent: " + getParent());
        try {
            if (scrollable) {
                boolean intercept = super.onTouchEvent(event);
                Log.d(tag, "onTouchEvent: " + intercept);
                return intercept;
            } else {
                // Pages can't move, but the touch is still reported as a click for click listeners
                // and accessibility; returning false leaves the event unconsumed.
                performClick();
                return false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
