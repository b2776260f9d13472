/*
 * Wraps the platform VelocityTracker, obtaining it lazily on the first movement and releasing it
 * in recycle. Callers add each event, call computeVelocity, then read the speeds, which are 0
 * before any movement or after recycle.
 */
package com.garmetor.widget.mgfloatview.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The speed of a touch gesture, in pixels per second, and the least speed that counts as a fling.
 */
public class VelocityTracker {
    /**
     * The scaled minimum fling speed, for callers to compare with; this class does not apply it.
     */
    private final int minVelocity;
    private final int maxVelocity;
    private android.view.VelocityTracker tracker;

    public VelocityTracker(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minVelocity = configuration.getScaledMinimumFlingVelocity();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void addMovement(MotionEvent event) {
        if (tracker == null) {
            tracker = android.view.VelocityTracker.obtain();
        }
        tracker.addMovement(event);
    }

    public void computeVelocity() {
        if (tracker != null) {
            // 1000 gives pixels per second, capped at the scaled maximum fling velocity.
            tracker.computeCurrentVelocity(1000, maxVelocity);
        }
    }

    public float getXVelocity() {
        return tracker == null ? 0 : tracker.getXVelocity();
    }

    public float getYVelocity() {
        return tracker == null ? 0 : tracker.getYVelocity();
    }

    public int getMinVelocity() {
        return minVelocity;
    }

    /**
     * Call when the gesture ends; the next movement obtains a new tracker.
     */
    public void recycle() {
        if (tracker != null) {
            tracker.recycle();
            tracker = null;
        }
    }
}
