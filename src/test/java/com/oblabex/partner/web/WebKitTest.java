package com.oblabex.partner.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmetor.hybrid.mgwebkit.JsBridgeHandler;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import org.junit.Test;

import java.net.URLEncoder;

public class WebKitTest extends WebTest {

    @Test
    public void routeOpensThePageInTheKit() throws Exception {
        Activity home = signedIn();
        String page = server.url() + "/minisite/partnerApp/activityList";
        Router.getInstance().build("mogopartner:///MGWebkit?title=活动&url=" + URLEncoder.encode(page, "utf-8")).navigate(home);
        MGWebViewActivity web = next(MGWebViewActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertEquals("活动", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        JsBridgeHandler bridge = (JsBridgeHandler) shadowOf(view).getJavascriptInterface("JSMessageDispatcher");
        bridge.onMessage("{\"handlerName\":\"wkTitle\",\"callbackId\":\"7\",\"data\":\"新标题\"}");
        idleFor(10);
        assertEquals("新标题", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("javascript:window.MGWebkit._responseBackFromNative("));
    }
}
