/*
 * ViewPager whose touch paging can be switched off by setScrollable.
 */
package com.garmetor.widget.mgbanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 用于控制viewpager可不可以进行滑动
 */
public class BannerViewPager extends ViewPager {

  private boolean scrollable = true;

  public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // When not scrollable, this returns false without calling super, so touches pass to the child
    // pages and the pager never starts a drag.
    return scrollable && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return scrollable && super.onTouchEvent(ev);
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }
}
