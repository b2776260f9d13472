/*
 * Opens the system dialer with the number filled in through an ACTION_DIAL intent, so the user
 * still presses call and no call permission is needed.
 */
package com.oblabex.partner.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

public class DialUtils {

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    public static void dial(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNum));
        ContextCompat.startActivity(context, intent, null);
    }
}
