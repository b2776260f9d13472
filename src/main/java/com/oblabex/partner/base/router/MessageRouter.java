/*
 * Exposes two static routes: /toast shows a short toast with the message, and /dialog shows a
 * titled message dialog through AlertDialogs.
 */
package com.oblabex.partner.base.router;

import android.content.Context;
import android.widget.Toast;

import com.garmetor.router.annotation.Route;
import com.oblabex.partner.base.util.AlertDialogs;

public class MessageRouter {
    @Route("/toast")
    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Route("/dialog")
    public static void dialog(Context context, String title, String msg) {
        AlertDialogs.showMessageDialog(context, title, msg);
    }
}
