/*
 * Registers the /page/close route, which finishes the activity passed to it.
 */
package com.oblabex.partner.base.router;

import android.app.Activity;

import com.garmetor.router.annotation.Route;

/**
 * 页面的生命周期
 */

public class PageRouter {
    @Route("/page/close")
    public static void pageClose(Activity activity) {
        activity.finish();
    }
}
