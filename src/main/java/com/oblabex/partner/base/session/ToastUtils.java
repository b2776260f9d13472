/*
 * Shows a short, centred toast from any thread. Empty or null text is ignored. A call made off the
 * main thread is re-posted to the main looper, where it passes the same checks again before the
 * toast is built.
 */
package com.oblabex.partner.base.session;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.garmetor.partner.AppAuthHelper;

/**
 * Toast工具类，提示框居中显示
 */
public class ToastUtils {
    public static void showToast(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(message));
            return;
        }
        Toast toast = Toast.makeText(AppAuthHelper.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(message);
        toast.show();
    }
}
