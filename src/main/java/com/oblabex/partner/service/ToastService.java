/*
 * Shows a message as a short-duration toast in the given context.
 */
package com.oblabex.partner.service;

import android.content.Context;
import android.widget.Toast;

public class ToastService {
    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
