/*
 * Vibrates the device for the given number of milliseconds, fetching the Vibrator service on every
 * call.
 */
package com.garmetor.hybrid.mgscancode.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

public class VibrateHelper {

    private static Vibrator vibrator;

    @SuppressLint("MissingPermission")
    public static void vibrate(Context context, int milliseconds) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
