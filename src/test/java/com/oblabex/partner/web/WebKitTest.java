/*
 * Drives pages in the hybrid kit through their bridge. Each test opens a page with openInKit and
 * sends handler calls with pageCalls, the way the page's script would. It then checks the native
 * side's answer with reply or lastScript, or looks at the screen, dialog or intent the call
 * produced. Answers are matched to calls by responseId, so each test numbers its calls in order
 * and checks the latest answer after each one. Calls that reach the test server or storage answer
 * later, so those tests wait with waitUntil before reading the reply.
 */
package com.oblabex.partner.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garmetor.hybrid.mgwebkit.WebkitFacade;
import com.garmetor.partner.gallery.picselector.ui.PhotoSelectorActivity;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.user.view.LoginActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.widget.hybrid.MGWebService;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Web pages in the hybrid kit (/MGWebkit) and the calls a page makes through its bridge (JSMessageDispatcher). */
public class WebKitTest extends WebTest {

    @Test
    public void routeOpensThePageInTheKitSetUpByTheApp() {
        Activity start = signedIn();
        String url = page("partnerApp/activityList?titleName=活动");
        // openInKit returns the kit screen already started for url, so the app's setup of its web
        // view can be checked before the page itself has done anything.
        MGWebViewActivity kit = openInKit(start, url);
        WebView view = webView(kit);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // the app's kit setup: its bridge service, its mark in the user agent, its file chooser
        assertEquals(MGWebService.class, WebkitFacade.getBridgeClass());
        assertTrue(shadowOf(view).getJavascriptInterface("JSMessageDispatcher") instanceof MGWebService);
        // The user agent must end with the app's mark, not just contain it, so anything appended
        // after the mark would fail this check.
        assertTrue(view.getSettings().getUserAgentString().endsWith("MogoPartner/7.1.8 (Android)"));
        assertNotNull(WebkitFacade.getFileChooserListener(kit));

        // pageLoaded finishes the load the way the web view would report it, and that report is
        // what hides the kit's progress bar.
        pageLoaded(view);
        assertEquals(View.GONE, kit.findViewById(R.id.progressBar).getVisibility());
        // the page's title, asked for by the page
        pageCalls(view, "wkTitle", "1", "活动列表");
        assertEquals("活动列表", ((TextView) kit.findViewById(R.id.tvTitle)).getText().toString());
        // The answer carries the call's id 1 back so the page can match it to its call. Code 0
        // marks a handled call, unlike the 1002 and 1003 codes of the refused calls tested below.
        JsonObject reply = reply(view);
        assertEquals("1", reply.get("responseId").getAsString());
        assertEquals(0, reply.getAsJsonObject("responseData").get("code").getAsInt());
    }

    @Test
    public void pageControlsItsChrome() {
        MGWebViewActivity kit = openInKit(signedIn(), page("partnerApp/poster_shop"));
        WebView view = webView(kit);

        // The menu's data is JSON whose url is itself a route to the kit. Uri.encode keeps the
        // inner page address, with its own slashes and query marks, as a single url field of that
        // route.
        pageCalls(view, "wkNavMenu", "1", "{\"text\":\"海报\",\"url\":\"mogopartner:///MGWebkit?url=" + Uri.encode(page("partnerApp/myBusinessLicense")) + "\"}");
        TextView menu = kit.findViewById(R.id.tvMenu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("海报", menu.getText().toString());
        click(menu);
        // idleFor(100) gives the click's navigation main-looper time to start the next screen
        // before next looks for it.
        idleFor(100);
        MGWebViewActivity next = next(MGWebViewActivity.class);
        assertEquals(page("partnerApp/myBusinessLicense"), shadowOf(webView(next)).getLastLoadedUrl());

        pageCalls(view, "wkNavStyle", "2", "{\"backgroundColor\":\"#123456\",\"textColor\":\"#FFFFFF\"}");
        // The colour #123456 has no alpha part, so the drawable's colour reads back as opaque
        // 0xFF123456.
        assertEquals(0xFF123456, ((ColorDrawable) kit.findViewById(R.id.toolbar).getBackground()).getColor());
        pageCalls(view, "wkNavVisible", "3", "false");
        assertEquals(View.GONE, kit.findViewById(R.id.toolbar).getVisibility());
        // Data 1 asks for landscape; the same handler given 5 is refused with 1003 in the next
        // test.
        pageCalls(view, "wkLandscape", "4", "1");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, kit.getRequestedOrientation());
        pageCalls(view, "wkToast", "5", "已保存");
        assertEquals("已保存", lastToast());
        pageCalls(view, "wkRefresh", "6", null);
        // A reload count of exactly 1 shows that wkRefresh reloaded once, with no other reload on
        // this view before it.
        assertEquals(1, shadowOf(view).getReloadInvocations());
        pageCalls(view, "wkStatusBarStyle", "7", "{\"visible\":false}");
        assertEquals(View.GONE, kit.findViewById(R.id.mgwebkit_fake_status_bar).getVisibility());
        // the page's own back target: the back key goes there instead of closing the page
        pageCalls(view, "wkNavBack", "8", "{\"url\":\"mogopartner:///webview?url=user/about.html\"}");
        // The back key goes straight to onKeyDown, so the kit's own back handling decides the
        // outcome.
        kit.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idleFor(100);
        next(WebPageActivity.class);
        // The kit must still be open after back, which shows that the page's back target replaced
        // closing the page.
        assertFalse(kit.isFinishing());
        pageCalls(view, "wkClose", "9", null);
        assertTrue(kit.isFinishing());
    }

    @Test
    public void wrongCallsAreAnsweredWithTheirErrorCodes() {
        MGWebViewActivity kit = openInKit(signedIn(), page("partnerApp/poster_shop"));
        WebView view = webView(kit);
        // Landscape data the handler does not accept, here 5, is answered with 1003 instead of
        // being ignored, so the page's callback still gets a reply.
        pageCalls(view, "wkLandscape", "1", "5");
        assertEquals(1003, reply(view).getAsJsonObject("responseData").get("code").getAsInt());
        // A handler name the kit lacks is answered with 1002 and a message that names the handler.
        pageCalls(view, "wkFly", "2", null);
        JsonObject unknown = reply(view).getAsJsonObject("responseData");
        assertEquals(1002, unknown.get("code").getAsInt());
        assertEquals("handlerName:wkFly no support!", unknown.get("message").getAsString());
        // wkSetResult without a resultCode and wkApiRequest without a url are both refused with
        // 1003.
        pageCalls(view, "wkSetResult", "3", "{\"resultData\":\"x\"}");
        assertEquals(1003, reply(view).getAsJsonObject("responseData").get("code").getAsInt());
        pageCalls(view, "wkApiRequest", "4", "{\"method\":\"get\"}");
        assertEquals(1003, reply(view).getAsJsonObject("responseData").get("code").getAsInt());
    }

    @Test
    public void pageSendsEventsAndResultsBackToNative() {
        Activity start = signedIn();
        MGWebViewActivity first = openInKit(start, page("partnerApp/activityList"));
        // The second page is opened from the first, so both kit screens are alive and the first
        // can receive the event the second sends.
        MGWebViewActivity second = openInKit(first, page("partnerApp/houseConfirm?activityId=8"));

        // eventData is a JSON string inside JSON, hence the doubled escapes. Other pages receive
        // it unparsed, in single quotes, as the second argument of _sendEvent.
        pageCalls(webView(second), "wkEvent", "1", "{\"eventName\":\"joined\",\"eventData\":\"{\\\"activityId\\\":8}\"}");
        // every open page hears the event
        assertEquals("javascript:window.MGWebkit._sendEvent(\"joined\",'{\"activityId\":8}')", lastScript(webView(first)));

        // A resultCode of -1 equals Activity.RESULT_OK. resultData is passed on unchanged as a
        // string extra under the same name.
        pageCalls(webView(second), "wkSetResult", "2", "{\"resultCode\":-1,\"resultData\":\"{\\\"joined\\\":true}\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertEquals("{\"joined\":true}", shadowOf(second).getResultIntent().getStringExtra("resultData"));

        // the pages below this one are closed, this one stays
        pageCalls(webView(second), "wkClearTop", "3", "1");
        // wkClearTop with 1 finishes the first page, which sits below the second. The calling page
        // stays open and is answered with code 0.
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
        assertEquals(0, reply(webView(second)).getAsJsonObject("responseData").get("code").getAsInt());
    }

    @Test
    public void pageAsksForTheSessionAndTheDevice() {
        MGWebViewActivity kit = openInKit(signedIn(), page("partnerStaticProject/membershipMall"));
        WebView view = webView(kit);
        // The session in the answer must match UserManager's token and user id, and the id is sent
        // as a string.
        pageCalls(view, "wkUserInfo", "1", null);
        JsonObject user = reply(view).getAsJsonObject("responseData").getAsJsonObject("data");
        assertEquals(UserManager.getInstance().token, user.get("token").getAsString());
        assertEquals(String.valueOf(UserManager.getInstance().user.userId), user.get("userId").getAsString());

        // the location, from the app's location service: no fix is the kit's error; the device's GPS fix is the page's
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE);
        // With the permissions granted but no fix yet, the call fails at once with 1003 instead of
        // waiting for a location.
        pageCalls(view, "wkLocation", "2", null);
        assertEquals(1003, reply(view).getAsJsonObject("responseData").get("code").getAsInt());
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(31.2304);
        gps.setLongitude(121.4737);
        // simulateLocation gives the location manager a GPS fix. The next call must return its
        // coordinates exactly, which is why the delta is 0.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(gps);
        pageCalls(view, "wkLocation", "3", null);
        JsonObject where = reply(view).getAsJsonObject("responseData").getAsJsonObject("data");
        assertEquals(31.2304, where.get("latitude").getAsDouble(), 0);
        assertEquals(121.4737, where.get("longitude").getAsDouble(), 0);

        // wkLogout ends the session and starts the login screen; nextIntent reads the intent of
        // the screen that was started.
        pageCalls(view, "wkLogout", "4", null);
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void pageShowsNativeDialogsAndImages() {
        MGWebViewActivity kit = openInKit(signedIn(), page("partnerApp/poster_shop"));
        WebView view = webView(kit);
        // The dialog's buttons take their texts from positive and negative. Clicking positive
        // answers call 1 with that button's text as data.
        pageCalls(view, "wkDialog", "1", "{\"title\":\"提示\",\"message\":\"保存海报？\",\"positive\":{\"text\":\"保存\"},\"negative\":{\"text\":\"取消\"}}");
        android.app.AlertDialog dialog = (android.app.AlertDialog) lastDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        assertEquals("保存", reply(view).getAsJsonObject("responseData").get("data").getAsString());

        // The preview call starts the app's image preview screen; position 0 selects the only
        // image in the list.
        pageCalls(view, "wkImagePreview", "2", "{\"position\":0,\"images\":[{\"group\":\"1\",\"url\":\"" + page("h5img/house.png") + "\"}]}");
        assertEquals(com.oblabex.partner.base.component.ImagePreviewActivity.class.getName(), nextIntent().getComponent().getClassName());

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pageCalls(view, "wkImageSave", "3", page("h5img/house.png"));
        // Saving downloads the picture from the test server and answers later, so the test waits
        // until the answer to call 3 has been scripted into the page.
        waitUntil("the picture to be saved", () -> lastScript(view).contains("\"responseId\":\"3\""));
        JsonObject saved = reply(view).getAsJsonObject("responseData");
        assertEquals(saved.toString(), 0, saved.get("code").getAsInt());
        // The answer's path must name a non-empty file, which shows the downloaded bytes were
        // written to storage.
        assertTrue(new java.io.File(saved.getAsJsonObject("data").get("path").getAsString()).length() > 0);
        assertTrue(server.calls().contains("GET /minisite/h5img/house.png"));
    }

    @Test
    public void pageMakesApiRequestsThroughNative() {
        MGWebViewActivity kit = openInKit(signedIn(), page("partnerApp/landlordVipMeal"));
        WebView view = webView(kit);
        // The page supplies the full server url, the method and the params, and native performs
        // the request itself.
        pageCalls(view, "wkApiRequest", "1", "{\"url\":\"" + server.url() + "/papp-repo/user/findUserByMobile\",\"method\":\"get\",\"params\":{\"mobile\":\"" + PHONE + "\"}}");
        // The server's answer arrives later, so the test waits until a _responseBackFromNative
        // script reaches the page.
        waitUntil("the server's answer", () -> lastScript(view).contains("_responseBackFromNative"));
        // The server's whole body arrives as data, and its own code 10000 is separate from the
        // bridge's code.
        JsonObject body = reply(view).getAsJsonObject("responseData").getAsJsonObject("data");
        assertEquals("10000", body.get("code").getAsString());
        assertTrue(body.getAsJsonObject("content").has("userType"));
        assertTrue(server.calls().contains("GET /papp-repo/user/findUserByMobile"));
    }

    @Test
    public void pageLeavesForAppScreensTheBrowserAndThePhone() {
        MGWebViewActivity kit = openInKit(signedIn(), page("helpCenter/helpList?moduleId=3&titleName=帮助"));
        WebView view = webView(kit);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // An ordinary page address returns false, so the web view loads it in place.
        assertFalse(client.shouldOverrideUrlLoading(view, page("helpCenter/helpDetail?postChannelId=5")));
        // A /webview route returns true and opens the legacy page screen. That screen resolves the
        // relative url against the app's bundled asset build folder.
        assertTrue(client.shouldOverrideUrlLoading(view, "mogopartner:///webview?title=关于&url=user/about.html"));
        idleFor(100);
        WebPageActivity about = next(WebPageActivity.class);
        assertEquals("file:///android_asset/build/user/about.html", shadowOf((WebView) about.findViewById(R.id.wv)).getLastLoadedUrl());

        // A tel: link starts ACTION_DIAL with the number, which opens the dialler without placing
        // the call.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4008001234"));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // wkOpeWebBrowser takes a plain address as its data and hands it to an outside browser
        // through ACTION_VIEW.
        pageCalls(view, "wkOpeWebBrowser", "1", "https://www.example.org/rules");
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/rules", browser.getDataString());

        // A mogoevent: address becomes an event for this same page. With no data, _sendEvent gets
        // only the event name.
        assertTrue(client.shouldOverrideUrlLoading(view, "mogoevent:refresh"));
        assertEquals("javascript:window.MGWebkit._sendEvent(\"refresh\")", lastScript(view));
    }

    @Test
    public void pageFileInputPicksPhotosFromTheGallery() {
        MGWebViewActivity kit = openInKit(signedIn(), page("partnerApp/myBusinessLicense"));
        WebView view = webView(kit);
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // The chooser params are stubbed as multiple image selection with no capture. The kit's
        // chooser must accept them and return true.
        boolean shown = shadowOf(view).getWebChromeClient().onShowFileChooser(view, picked::set, new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        assertTrue(shown);
        Intent gallery = nextIntent();
        assertEquals(PhotoSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery is started with a limit of 10 photos, passed in the maxcount extra.
        assertEquals(10, gallery.getIntExtra("maxcount", 0));

        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(Uri.parse("file:///sdcard/DCIM/license.jpg"));
        // The gallery's result is fed back as if the user picked one photo. The kit forwards its
        // uris to the file callback, here picked::set.
        shadowOf(kit).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selected_uri", photos));
        assertEquals(1, picked.get().length);
        assertEquals("file:///sdcard/DCIM/license.jpg", picked.get()[0].toString());
    }
}
