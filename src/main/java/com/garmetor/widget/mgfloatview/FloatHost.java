package com.garmetor.widget.mgfloatview;

import android.content.res.Configuration;

/**
 * What the floating ball and its status-bar probe need from the manager that owns them: the
 * screen size, where the ball was when tapped, and the callbacks for taps, rotation and layout.
 */
public abstract class FloatHost {
    public int screenWidth;
    public int screenHeight;
    public int savedX;
    public int savedY;

    public abstract int getStatusBarHeight();

    public abstract void onConfigChanged(Configuration newConfig);

    public abstract void onBallClick();

    public abstract void scheduleHide();
}
