package com.oblabex.partner.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.garmetor.hybrid.mgwebkit.JsBridgeHandler;
import com.garmetor.router.core.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.SdkInitializer;
import com.oblabex.partner.testing.AppTest;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web area's tests. A WebView runs no script here, so the test plays the page: it sends what the page's
 * script would send, through the bridge's own entry (the kit's JavascriptInterface, the legacy bridge's
 * oblabex:// URLs), and reads what native sends back to the page (the javascript: URLs the WebView is given).
 */
abstract class WebTest extends AppTest {

    /**
     * Signs in with the seed account; returns the screen the app's routes are followed from. The app starts its
     * SDKs (the hybrid kit among them) when it starts after the privacy notice was accepted
     * (MogoApplication.onCreate); Robolectric's application started before, so that start is played here.
     */
    protected Activity signedIn() {
        Activity login = signIn(PHONE, PASSWORD);
        nextIntent();
        SdkInitializer.init(app());
        return login;
    }

    /** A page of the replacement server's H5 host. */
    protected String page(String path) {
        return server.url() + "/minisite/" + path;
    }

    /** Opens a page in the kit through the app's route, as the app's links do. */
    protected MGWebViewActivity openInKit(Activity from, String url) {
        Router.getInstance().build("mogopartner:///MGWebkit?url=" + URLEncoder.encode(url, StandardCharsets.UTF_8)).navigate(from);
        return next(MGWebViewActivity.class);
    }

    protected static WebView webView(Activity kitPage) {
        return kitPage.findViewById(R.id.webView);
    }

    /** The WebView tells its client that the page has loaded (Robolectric's WebView loads nothing itself). */
    protected static void pageLoaded(android.webkit.WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls a kit handler: window.JSMessageDispatcher.onMessage(JSON.stringify({handlerName, callbackId, data})). */
    protected static void pageCalls(WebView view, String handler, String callbackId, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        if (callbackId != null) message.addProperty("callbackId", callbackId);
        if (data != null) message.addProperty("data", data);
        ((JsBridgeHandler) shadowOf(view).getJavascriptInterface("JSMessageDispatcher")).onMessage(message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's Bluetooth call: window.JSMessageDispatcher.onBluetoothMessage(json). */
    protected static void pageCallsBluetooth(WebView view, JsonObject message) {
        ((JsBridgeHandler) shadowOf(view).getJavascriptInterface("JSMessageDispatcher")).onBluetoothMessage(message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last script native gave the page, its \\uXXXX escapes read back. */
    protected static String lastScript(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(url);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        m.appendTail(out);
        return out.toString();
    }

    /** The kit's answer to a page call: MGWebkit._responseBackFromNative('{responseId, responseData}'). */
    protected static JsonObject reply(WebView view) {
        String js = lastScript(view);
        String prefix = "javascript:window.MGWebkit._responseBackFromNative('";
        if (!js.startsWith(prefix)) throw new AssertionError("no answer to the page, last script: " + js);
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 2)).getAsJsonObject();
    }

    /** The Bluetooth answer: MGBluetooth.bluetoothCallBackFromNative('{...}'). */
    protected static JsonObject bluetoothReply(WebView view) {
        shadowOf(Looper.getMainLooper()).idle();
        String js = lastScript(view);
        String prefix = "javascript:window.MGBluetooth.bluetoothCallBackFromNative('";
        if (!js.startsWith(prefix)) throw new AssertionError("no Bluetooth answer to the page, last script: " + js);
        return JsonParser.parseString(js.substring(prefix.length(), js.length() - 2)).getAsJsonObject();
    }

    /**
     * The legacy page sends messages: its bridge script queues them and loads oblabex://__QUEUE_MESSAGE__/, native
     * asks for the queue (_fetchQueue) and the script answers with oblabex://return/_fetchQueue/[messages].
     */
    protected static void legacyPageSends(android.webkit.WebView view, JsonObject... messages) {
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        client.shouldOverrideUrlLoading(view, "oblabex://__QUEUE_MESSAGE__/");
        JsonArray queue = new JsonArray();
        for (JsonObject m : messages) queue.add(m);
        client.shouldOverrideUrlLoading(view, "oblabex://return/_fetchQueue/" + Uri.encode(queue.toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static JsonObject legacyCall(String handlerName, String data) {
        JsonObject m = new JsonObject();
        m.addProperty("handlerName", handlerName);
        if (data != null) m.addProperty("data", data);
        return m;
    }

    /** The message native last sent to the legacy page: WebViewJavascriptBridge._handleMessageFromNative('{...}'). */
    protected static JsonObject legacyMessage(android.webkit.WebView view) {
        String js = shadowOf(view).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        if (!js.startsWith(prefix)) throw new AssertionError("no message to the page, last script: " + js);
        String json = js.substring(prefix.length(), js.length() - 3).replace("\\\"", "\"").replace("\\'", "'").replace("\\\\", "\\");
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
