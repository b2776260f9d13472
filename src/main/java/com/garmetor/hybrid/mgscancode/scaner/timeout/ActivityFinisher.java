/*
 * Closes one activity from three kinds of trigger: a dialog button click, a dialog cancel, or a
 * scheduled run, all of which go through run, which calls finish.
 */
package com.garmetor.hybrid.mgscancode.scaner.timeout;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 关闭指定Activity
 */
public final class ActivityFinisher implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

    private final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    @Override
    public void run() {
        activity.finish();
    }
}
