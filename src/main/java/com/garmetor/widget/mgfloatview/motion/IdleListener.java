package com.garmetor.widget.mgfloatview.motion;

import android.view.View;

/**
 * A task run once a view has stayed idle for a delay; scheduling again restarts the wait.
 */
public abstract class IdleListener implements Runnable {

    public abstract void onIdle();

    public void schedule(View view, int delay) {
        view.removeCallbacks(this);
        view.postDelayed(this, delay);
    }

    public void cancel(View view) {
        view.removeCallbacks(this);
    }

    @Override
    public void run() {
        onIdle();
    }
}
