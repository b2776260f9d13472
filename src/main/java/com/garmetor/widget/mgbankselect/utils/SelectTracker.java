package com.garmetor.widget.mgbankselect.utils;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a choice made on a bank selection screen, in the usage analytics under the screen's name.
 */
public class SelectTracker {
    public static void track(Activity activity) {
        MobclickAgent.onEvent(activity, activity.getClass().getSimpleName());
    }
}
