/*
 * Reports whether a string starts with an http, https or ftp scheme, in any letter case; null or
 * empty input gives false.
 */
package com.oblabex.partner.base.util;

import android.text.TextUtils;

public class UrlUtils {

    public static boolean isUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.toUpperCase();
            if (url.startsWith("HTTP://") || url.startsWith("HTTPS://") || url.startsWith("FTP://")) {
                return true;
            }
        }
        return false;
    }
}
