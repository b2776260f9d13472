/*
 * Opens help-center pages from the H5 host through the app's webview route; an empty id returns
 * without navigating.
 */
package com.oblabex.partner.base.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.garmetor.router.core.Router;
import com.oblabex.partner.base.ServerConfig;

/**
 * 帮助中心导航工具类
 */
public class HelpCenterNavigator {
    public static void openHelpList(Context context, String moduleId, String title) {

        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        // The whole inner URL, including moduleId and title, is percent-encoded so its ? and &
        // stay inside the url parameter instead of splitting the route's query.
        String url = "mogopartner:///webview?url=" + Uri.encode(ServerConfig.h5Host + "/minisite/helpCenter/helpList?moduleId=" + moduleId + "&titleName=" +
                title);
        Router.getInstance().build(url).navigate(context);
    }

    public static void openHelpDetail(Context context, String channelId) {

        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        String url = "mogopartner:///webview?url=" + ServerConfig.h5Host + "/minisite/helpCenter/helpDetail?postChannelId=" + channelId;
        Router.getInstance().build(url).navigate(context);
    }
}
