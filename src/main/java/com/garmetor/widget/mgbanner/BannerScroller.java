/*
 * Scroller that ignores any duration it is given and runs every scroll for the one set duration.
 */
package com.garmetor.widget.mgbanner;

import android.content.Context;
import android.widget.Scroller;

public class BannerScroller extends Scroller {
  /**
   * In milliseconds, default 800; a new value applies to scrolls started afterwards.
   */
  private int duration = 800;

  public BannerScroller(Context context) {
    super(context);
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    //忽略传入的持续时间，使用设置的持续时间
    super.startScroll(startX, startY, dx, dy,
            this.duration);
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy) {
    //没有传递持续时间将使用默认持续时间
    super.startScroll(startX, startY, dx, dy, duration);
  }
}
