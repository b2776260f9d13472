/*
 * Extends SwipeRefreshLayout so a caller-supplied callback decides whether pull-to-refresh may
 * start, falling back to the stock child-scroll check when no callback is set.
 */
package com.oblabex.partner.business.webkit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private CanChildScrollUpCallback canChildScrollUpCallback;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // A true result means the content can still scroll up, which keeps the refresh gesture
        // from starting.
        if (canChildScrollUpCallback != null) {
            return canChildScrollUpCallback.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }


    /**
     * Passing null restores the default check.
     */
    public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
        this.canChildScrollUpCallback = canChildScrollUpCallback;


    }

    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp();
    }

}
