/*
 * Starts the scanning activity and stores the caller's result callback in a static field, which
 * ScanerCodeActivity reads back through getCallback to report the result.
 */
package com.garmetor.hybrid.mgscancode;

import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgscancode.activity.ScanerCodeActivity;
import com.garmetor.hybrid.mgscancode.tools.callback.ScanResultCallback;

/**
 * 调用启动活动的启动器
 */
public class ScanCodeLauncher {
    private static ScanCodeLauncher instance = new ScanCodeLauncher();
    /**
     * Static, so one callback is shared by every launch and stays set after a scan ends until it
     * is replaced.
     */
    private static ScanResultCallback callback;

    private ScanCodeLauncher() {
    }

    public static ScanCodeLauncher getInstance() {
        if (instance == null) {
            instance = new ScanCodeLauncher();
        }
        return instance;
    }

    /**
     * 启动扫码
     */
    public void start(Context context, ScanResultCallback callback) {
        // A null callback leaves the previous one in place rather than clearing it.
        if (callback != null) {
            this.setCallback(callback);
        }
        Intent intent = new Intent(context, ScanerCodeActivity.class);
        context.startActivity(intent);
    }

    public static ScanResultCallback getCallback() {
        return callback;
    }

    public static void setCallback(ScanResultCallback callback) {
        ScanCodeLauncher.callback = callback;
    }
}
