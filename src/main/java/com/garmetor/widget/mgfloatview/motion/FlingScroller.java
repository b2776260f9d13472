/*
 * Frame-by-frame animation driver. startScroll sets up a decelerating Scroller from 0,0 by the
 * given offset and posts this runnable to the view. Each run reads the next position and reports
 * the step from the last one until the Scroller finishes, then reports idle.
 */
package com.garmetor.widget.mgfloatview.motion;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Moves a floating view by an offset over a duration, frame by frame, telling the callback each
 * step and when it stops.
 */
public class FlingScroller implements Runnable {
    private final View view;
    private final DragCallback callback;
    private final Scroller scroller;
    private int lastX;
    private int lastY;

    /**
     * The view must be its own DragCallback, so one object both runs the frames and receives them.
     */
    public <T extends View & DragCallback> FlingScroller(T view) {
        this.view = view;
        this.callback = view;
        this.scroller = new Scroller(view.getContext(), new DecelerateInterpolator());
    }

    public boolean isFinished() {
        return scroller.isFinished();
    }

    public void startScroll(int dx, int dy, int duration) {
        // A restart aborts any running scroll and resets lastX and lastY, since positions start
        // again at 0,0.
        scroller.abortAnimation();
        lastX = 0;
        lastY = 0;
        scroller.startScroll(0, 0, dx, dy, duration);
        // Clearing pending posts keeps a single frame loop.
        view.removeCallbacks(this);
        view.post(this);
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // Reports previous and current positions: from 12,0 to 20,0 is a step of 8 pixels.
            callback.onDrag(lastX, lastY, x, y);
            lastX = x;
            lastY = y;
            view.post(this);
        } else {
            // Reached once per scroll, after the final position has been reported as a step.
            callback.onFloatIdle();
        }
    }
}
