/*
 * Finishes an activity after 300 seconds unless the timeout is reset, using a single daemon
 * scheduler thread. Construction arms the first timeout, each scheduleTimeout call cancels and
 * re-arms it, and stop cancels it and shuts the scheduler down.
 */
package com.garmetor.hybrid.mgscancode.scaner.timeout;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class TimeoutTimer {

    private final ScheduledExecutorService executor;
    private final Activity activity;
    private ScheduledFuture<?> pendingTask = null;

    public TimeoutTimer(Activity activity) {
        this.executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        this.activity = activity;
        scheduleTimeout();
    }

    private void cancelPending() {
        if (pendingTask != null) {
            // Passing true interrupts the finisher if it is already running.
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }

    public void scheduleTimeout() {
        cancelPending();
        pendingTask = executor.schedule(new ActivityFinisher(activity), 300, TimeUnit.SECONDS);
    }

    /**
     * After stop the executor rejects new tasks, so scheduleTimeout must not be called again.
     */
    public void stop() {
        cancelPending();
        executor.shutdown();
    }

    private static final class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }
    }
}
