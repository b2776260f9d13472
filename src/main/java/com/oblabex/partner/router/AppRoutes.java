/*
 * Exposes static router targets that turn route calls into app actions. Two of them post events on
 * the default EventBus for whatever subscribers handle them. The third opens the home activity
 * with a tab, a status and a business type.
 */
package com.oblabex.partner.router;

import android.content.Context;

import com.garmetor.router.annotation.Route;
import com.oblabex.partner.business.home.data.model.event.HomeNavigationSwitchEvent;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.webkit.jsbridge.model.ValueWrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用路由
 */

public class AppRoutes {
    /**
     * 调用Web JsBridge
     */
    @Route("/JsBridge")
    public static void callWebJsBridge(String jsonStr) {
        EventBus.getDefault().post(new ValueWrapper(jsonStr));
    }

    /**
     * 首页导航
     *
     * @param tab tab idx
     */
    @Route("/home/navigation")
    public static void navigation(int tab) {
        EventBus.getDefault().post(new HomeNavigationSwitchEvent(tab));
    }

    @Route("/home")
    public static void showHouse(Context context, int tab, int status, int bizType) {
        // The tab goes through setIndex, while status and bizType travel as int extras named
        // "status" and "bizType".
        HomeActivity_Router.intent(context).setIndex(tab).withInt("status", status).withInt("bizType", bizType).navigate();
    }
}
