/*
 * Opens the dialer with the given number filled in; ACTION_DIAL does not place the call itself.
 */
package com.garmetor.partner.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开拨号界面并填入号码
 */
public class PhoneUtils {

    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
