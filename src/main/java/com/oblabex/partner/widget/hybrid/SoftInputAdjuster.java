/*
 * Keeps an activity's content sized to the window area that the soft keyboard leaves visible. A
 * listener on the first child of the content frame measures the visible window height on every
 * global layout. When that height changes, the listener sets the child's height to either the
 * visible part or the full screen below the status bar, then requests layout. The listener holds
 * the only reference to each adjuster, so attach returns nothing.
 */
package com.oblabex.partner.widget.hybrid;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.oblabex.partner.utils.StatusBarUtil;

public class SoftInputAdjuster {
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first pass with a non-zero visible height always adjusts the content.
     */
    private int previousVisibleHeight;

    private SoftInputAdjuster(Activity activity) {
        // The cast requires android.R.id.content to be a FrameLayout that already has at least one
        // child.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight(activity);
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new SoftInputAdjuster(activity);
    }

    private int getVisibleHeight() {
        final Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height in pixels of the window area left visible, which excludes the status bar and the
        // keyboard.
        return r.bottom - r.top;
    }

    private void adjustContentHeight(Activity activity) {
        final int visibleHeight = getVisibleHeight();

        // Comparing with the last height skips work on the layout passes that this method's own
        // requestLayout triggers.
        if (visibleHeight != previousVisibleHeight) {
            int totalHeight = contentView.getRootView().getHeight();

            int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);

            int screenHeight = totalHeight - statusBarHeight;

            int heightDifference = screenHeight - visibleHeight;

            // a difference above a quarter of the screen means the soft keyboard is shown
            if (heightDifference > (screenHeight / 4)) {
                // Worked example: a root height of 2000 and a status bar of 80 give a screenHeight
                // of 1920. With the keyboard up, the visible height is 1100; the difference of 820
                // exceeds 480, so the height becomes 1920 − 820 = 1100, the visible height itself.
                // Without the keyboard the difference is near 0, so the full 1920 is used.
                contentParams.height = screenHeight - heightDifference;
            } else {
                contentParams.height = screenHeight;
            }
            contentView.requestLayout();

            previousVisibleHeight = visibleHeight;
        }
    }
}
