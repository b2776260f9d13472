/*
 * Finishes the given activity, closing its screen.
 */
package com.oblabex.partner.service;

import android.app.Activity;

public class PageService {
    public static void close(Activity activity) {
        activity.finish();
    }
}
