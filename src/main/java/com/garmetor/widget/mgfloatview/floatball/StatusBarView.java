/*
 * An invisible view placed in a window from FloatWindows.statusBarParams. It reports the status
 * bar height and relays layout changes to the host. Each layout change of the view restarts the
 * host's hide timer. attach and detach guard with a flag, so repeated calls add or remove the view
 * and its listener at most once.
 */
package com.garmetor.widget.mgfloatview.floatball;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.garmetor.widget.mgfloatview.FloatHost;
import com.garmetor.widget.mgfloatview.FloatWindows;

public class StatusBarView extends View {
    private FloatHost host;
    private Context context;

    private WindowManager.LayoutParams layoutParams;
    private boolean attached;

    public StatusBarView(Context context, FloatHost host) {
        super(context);
        this.context = context;
        this.host = host;
        layoutParams = FloatWindows.statusBarParams(context);
    }

    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
            // Any layout pass, such as a resize after rotation or a status bar change, asks the
            // host to reschedule hiding.
            host.scheduleHide();
        }
    };

    public void attach(WindowManager wm) {
        if(!attached) {
            addOnLayoutChangeListener(layoutListener);
            wm.addView(this, layoutParams);
            attached = true;
        }
    }

    public void detach(WindowManager wm) {
        if(attached) {
            // The flag and listener are cleared before the view is removed, so a layout change
            // during removal does not reach the host.
            attached = false;
            removeOnLayoutChangeListener(layoutListener);
            // An Activity-based window is removed at once. Other contexts use the deferred
            // removal.
            if (getContext() instanceof Activity) {
                wm.removeViewImmediate(this);
            } else {
                wm.removeView(this);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getStatusBarHeight() {
        int[] normal = new int[2];
        int[] onScreen = new int[2];
        getLocationInWindow(normal);
        getLocationOnScreen(onScreen);
        // The view's y on screen minus its y inside its window gives how far the window starts
        // below the screen top. For example, 72 on screen and 0 in the window gives 72.
        return onScreen[1] - normal[1];
    }

}
