/*
 * Drives the legacy page screen and the push screen through their JS bridge. A test opens a page
 * through the router, feeds it messages the page would send with legacyPageSends, and checks what
 * native sends back with legacyMessage. It also checks the dialogs, results and intents that
 * native produces. openLegacy builds a /webview route from a title, a url and extra query fields,
 * takes the started WebPageActivity and finishes its load. Results that native expects from other
 * screens are fed back with receiveResult, and server calls that answer later are awaited with
 * waitUntil.
 */
package com.oblabex.partner.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.business.push.view.PushActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The legacy web page screen (/webview) and the handlers its pages call (WebViewJavascriptBridge). */
public class WebPageTest extends WebTest {

    /** Opens /webview through the app's router; query is the route's other fields ("&a=1..."). */
    private WebPageActivity openLegacy(Activity from, String title, String url, String query) {
        // The title and url are encoded so that an address with its own query, such as
        // ?moduleId=3&titleName=x, stays one field of the route. query is appended raw, so it must
        // already start with & and be encoded.
        Router.getInstance().build("mogopartner:///webview?title=" + Uri.encode(title) + "&url=" + Uri.encode(url) + query).navigate(from);
        WebPageActivity web = next(WebPageActivity.class);
        // Finishing the load here means each test sends its first message to a page that has
        // already loaded.
        pageLoaded(bridge(web));
        return web;
    }

    private static BridgeWebView bridge(WebPageActivity web) {
        // The bridge view is looked up on each call, so this works for any WebPageActivity,
        // including ones opened later in a test.
        return web.findViewById(R.id.wv);
    }

    @Test
    public void routeOpensThePageWithItsMenuShareHelpAndRefresh() {
        Activity start = signedIn();
        String url = page("helpCenter/helpList?moduleId=3&titleName=帮助");
        String menu = "mogopartner:///MGWebkit?url=" + Uri.encode(page("helpCenter/feedback"));
        // Every option of the route is set at once; share, help and isRefresh each take 1 to
        // switch their feature on.
        Router.getInstance().build("mogopartner:///webview?title=" + Uri.encode("帮助中心") + "&url=" + Uri.encode(url)
                + "&menuTitle=" + Uri.encode("反馈") + "&menuUrl=" + Uri.encode(menu) + "&share=1&help=1&isRefresh=1").navigate(start);
        WebPageActivity web = next(WebPageActivity.class);
        BridgeWebView view = bridge(web);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals("帮助中心", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("反馈", ((TextView) web.findViewById(R.id.tvMenu)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ivShare).getVisibility());
        assertTrue(((SwipeRefreshLayout) web.findViewById(R.id.swipe_refresh)).isEnabled());
        pageLoaded(view);

        // Share is asked of the page: native sends it a shareInfo message instead of sharing by
        // itself.
        click(web, R.id.ivShare);
        assertEquals("shareInfo", legacyMessage(view).get("handlerName").getAsString());
        // A RefreshEvent posted on the default EventBus gives the open page a reload message.
        EventBus.getDefault().post(new RefreshEvent());
        assertEquals("reload", legacyMessage(view).get("handlerName").getAsString());
        click(web, R.id.ivHelp);
        assertTrue(lastDialog().isShowing());
        // The menu opens menuUrl, itself a route to the kit, and the kit page must receive the
        // decoded feedback address.
        click(web, R.id.tvMenu);
        assertEquals(page("helpCenter/feedback"), shadowOf(webView(next(MGWebViewActivity.class))).getLastLoadedUrl());
    }

    @Test
    public void pageCallsTheCommonHandlers() {
        Activity start = signedIn();
        WebPageActivity web = openLegacy(start, "账户", page("partnerApp/activityList"), "");
        BridgeWebView view = bridge(web);

        // setToolbar changes the title and the menu, and isRefresh 0 turns pull-to-refresh off.
        legacyPageSends(view, legacyCall("setToolbar", "{\"title\":\"我的账户\",\"menuTitle\":\"明细\",\"isRefresh\":0}"));
        assertEquals("我的账户", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.tvMenu).getVisibility());
        assertFalse(web.findViewById(R.id.swipe_refresh).isEnabled());

        // a server call for the page; the answer goes back under the page's callback id
        JsonObject request = legacyCall("api_request", "{\"url\":\"" + server.url() + "/papp-repo/user/findUserByMobile\",\"method\":\"get\",\"params\":{\"mobile\":\"" + PHONE + "\"}}");
        // callbackId ties the answer to this call. Native answers by loading a script that carries
        // cb_1, which is what the wait looks for.
        request.addProperty("callbackId", "cb_1");
        legacyPageSends(view, request);
        waitUntil("the server's answer", () -> shadowOf(view).getLastLoadedUrl().contains("cb_1"));
        JsonObject answer = legacyMessage(view);
        assertEquals("cb_1", answer.get("responseId").getAsString());
        // responseData is the server body as a string, not parsed JSON, so its code is matched as
        // text.
        assertTrue(answer.get("responseData").getAsString().contains("\"code\":\"10000\""));

        // intent_path takes a path relative to the bundled build folder and opens it in a new
        // legacy page.
        legacyPageSends(view, legacyCall("intent_path", "user/insurance.html"));
        assertEquals("file:///android_asset/build/user/insurance.html", shadowOf(bridge(next(WebPageActivity.class))).getLastLoadedUrl());
        legacyPageSends(view, legacyCall("goZhimaPage", null));
        assertEquals("com.oblabex.partner.intent.action.zhimacredit", nextIntent().getAction());
        // accountinput passes signOrderId on to the bill screen as an extra; startDate is sent but
        // not checked.
        legacyPageSends(view, legacyCall("accountinput", "{\"signOrderId\":\"31\",\"startDate\":\"2024-05-01\"}"));
        Intent bill = nextIntent();
        assertEquals(com.oblabex.partner.bill.view.AddBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("31", bill.getStringExtra("signOrderId"));

        // overchargeResult returns its data unchanged as the result extra, sets RESULT_OK and
        // closes the page.
        legacyPageSends(view, legacyCall("overchargeResult", "{\"amount\":\"120.00\"}"));
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("{\"amount\":\"120.00\"}", shadowOf(web).getResultIntent().getStringExtra("overchargeResult"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void anAnswerNoCallWaitsForIsPassedOver() {
        Activity start = signedIn();
        WebPageActivity web = openLegacy(start, "账户", page("partnerApp/activityList"), "");
        BridgeWebView view = bridge(web);
        // the page answers a call of native's a second time; the first answer ended the wait
        JsonObject again = new JsonObject();
        // A stray answer is sent in the same batch, ahead of setToolbar. The title check below
        // shows the batch went on past it instead of stopping.
        again.addProperty("responseId", "JAVA_CB_1_20");
        again.addProperty("responseData", "{}");
        legacyPageSends(view, again, legacyCall("setToolbar", "{\"title\":\"我的账户\",\"isRefresh\":0}"));
        assertEquals("我的账户", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void leaseSignPageAgreesAndRefuses() {
        Activity start = signedIn();
        // The route's signedOrderId is the order that the agree handler passes on, because
        // agreeSign's data holds only the pay mode.
        WebPageActivity web = openLegacy(start, "签约", "sales/leasesign.html", "&signedOrderId=31");
        BridgeWebView view = bridge(web);
        // a pay mode the app doesn't know starts nothing
        while (shadowOf(web).getNextStartedActivityForResult() != null) ;
        // The loop above drained every screen started during loading, so a null after mode 3
        // proves this call itself started nothing.
        legacyPageSends(view, legacyCall("agreeSign", "3"));
        assertEquals(null, shadowOf(web).getNextStartedActivityForResult());

        // Mode 2 starts the signing screen for a result and passes the route's order id as
        // signOrderId.
        legacyPageSends(view, legacyCall("agreeSign", "2"));
        ShadowActivity.IntentForResult sign = shadowOf(web).getNextStartedActivityForResult();
        assertEquals("com.oblabex.partner.intent.action.sale.sign.SignOrderCBaseInfo", sign.intent.getAction());
        assertEquals("31", sign.intent.getStringExtra("signOrderId"));
        // receiveResult delivers the signing screen's OK to the page as its activity result.
        shadowOf(web).receiveResult(sign.intent, Activity.RESULT_OK, new Intent());
        // signed: the lease's details open and the page closes
        Intent detail = nextIntent();
        assertEquals(com.oblabex.partner.lease.info.view.LeaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(web.isFinishing());

        // A fresh page is opened because the first one has finished.
        WebPageActivity again = openLegacy(start, "签约", "sales/leasesign.html", "&signedOrderId=31");
        while (shadowOf(again).getNextStartedActivityForResult() != null) ;
        // refuseSign passes refuseAmount on as the earnest extra of the refusal screen.
        legacyPageSends(bridge(again), legacyCall("refuseSign", "{\"id\":\"31\",\"refuseAmount\":\"500\"}"));
        ShadowActivity.IntentForResult refuse = shadowOf(again).getNextStartedActivityForResult();
        assertEquals("com.oblabex.partner.intent.action.sale.LeaseRefuse", refuse.intent.getAction());
        assertEquals("500", refuse.intent.getStringExtra("earnest"));

        // leaseDetail starts the lease screen for a result. An OK result carrying signOrderId
        // makes native send the page cancelLeaseSuccess with that id.
        legacyPageSends(bridge(again), legacyCall("leaseDetail", "31"));
        ShadowActivity.IntentForResult lease = shadowOf(again).getNextStartedActivityForResult();
        shadowOf(again).receiveResult(lease.intent, Activity.RESULT_OK, new Intent().putExtra("signOrderId", "31"));
        JsonObject cancelled = legacyMessage(bridge(again));
        assertEquals("cancelLeaseSuccess", cancelled.get("handlerName").getAsString());
        assertEquals("31", cancelled.get("data").getAsString());
    }

    @Test
    public void checkoutPagePicksAndReturnsResults() {
        Activity start = signedIn();
        WebPageActivity web = openLegacy(start, "退房结账", "sales/checkout.html", "");
        BridgeWebView view = bridge(web);

        // feeType's data is the list of key/value choices that the picker dialog shows.
        legacyPageSends(view, legacyCall("feeType", "[{\"key\":\"1\",\"value\":\"水费\"},{\"key\":\"2\",\"value\":\"电费\"}]"));
        Dialog picker = lastDialog();
        RecyclerView rows = picker.findViewById(R.id.recyclerView);
        // The picker's list is measured and laid out by hand so its rows exist as view holders to
        // click. Position 1 is the second choice, the electricity fee.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        JsonObject fee = legacyMessage(view);
        assertEquals("feeTypeResult", fee.get("handlerName").getAsString());
        assertTrue(fee.get("data").getAsString().contains("电费"));

        legacyPageSends(view, legacyCall("editRefundInfo", null));
        Dialog refund = lastDialog();
        // Choosing the none option and confirming answers the page with status 1, sent as a JSON
        // string.
        click(refund.findViewById(R.id.layout_refund_info_none));
        click(refund.findViewById(R.id.btn_confirm));
        JsonObject refundInfo = legacyMessage(view);
        assertEquals("editRefundInfoResult", refundInfo.get("handlerName").getAsString());
        assertEquals("{\"status\":\"1\"}", refundInfo.get("data").getAsString());

        // only "success" ends the checkout
        Dialog before = lastDialog();
        legacyPageSends(view, legacyCall("checkoutSuccess", "failed"));
        // Any status other than success leaves the same last dialog, so no new dialog was shown.
        assertSame(before, lastDialog());
        legacyPageSends(view, legacyCall("checkoutSuccess", "success"));
        Dialog done = lastDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("退房结账成功，该房源已变成可出租"));
        // Confirming the success dialog sets RESULT_OK and closes the page.
        click(done.findViewById(R.id.btn_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }

    @Test
    public void caAndNavigationPagesLeadToTheirScreens() {
        Activity start = signedIn();
        WebPageActivity web = openLegacy(start, "电子合同", "sales/caintro.html", "");
        BridgeWebView view = bridge(web);

        // caFail's data fills a dialog; only the name is checked among its texts.
        legacyPageSends(view, legacyCall("caFail", "{\"name\":\"张三\",\"id\":\"110101199001011234\",\"landlordType\":\"1\"}"));
        assertTrue(texts(lastDialog().getWindow().getDecorView()).toString().contains("张三"));
        // whyCA takes no data and shows a dialog that explains the electronic contract.
        legacyPageSends(view, legacyCall("whyCA", null));
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("为什么推荐使用电子合同？"));

        // goRoomDetail's data is the room id, and it starts the room details screen.
        legacyPageSends(view, legacyCall("goRoomDetail", "5"));
        assertEquals(com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity.class.getName(), nextIntent().getComponent().getClassName());
        legacyPageSends(view, legacyCall("goFinanceList", null));
        assertEquals(com.oblabex.partner.business.bill.view.NewBillListActivity.class.getName(), nextIntent().getComponent().getClassName());
        // back from a screen the page led to, the page reloads
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pause and resume are called directly because no real screen switch happens in the test.
        // The resume is followed by the reload message checked below.
        system.callActivityOnPause(web);
        system.callActivityOnResume(web);
        assertEquals("reload", legacyMessage(view).get("handlerName").getAsString());
    }

    @Test
    public void aLinkOnThePageOpensItsRouteWithTheWholeAddress() {
        Activity start = signedIn();
        WebPageActivity web = openLegacy(start, "账户", page("partnerApp/activityList"), "");
        BridgeWebView view = bridge(web);
        String help = page("helpCenter/helpList?moduleId=3&titleName=帮助");
        // The link is a /webview route whose url has its own query. The new page must load that
        // url whole, which shows it was decoded once and not cut at its first &.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mogopartner:///webview?title=" + Uri.encode("帮助中心") + "&url=" + Uri.encode(help)));
        assertEquals(help, shadowOf(bridge(next(WebPageActivity.class))).getLastLoadedUrl());
    }

    @Test
    public void jsbridgeRouteCallsTheOpenPagesHandler() {
        Activity start = signedIn();
        WebPageActivity web = openLegacy(start, "租约", "sales/leaselist.html", "");
        // The jsbridge route names a handler, and native calls it on the open legacy page without
        // the page sending anything.
        Router.getInstance().build("mogopartner:///jsbridge?name=filterData").navigate(start);
        // Idling the main looper runs the work the navigation queued before the page's message is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("filterData", legacyMessage(bridge(web)).get("handlerName").getAsString());
    }

    @Test
    public void pushPageUsesTheBaseWebHandlers() {
        Activity start = signedIn();
        Router.getInstance().build("mogopartner:///onekeypush").navigate(start);
        PushActivity push = next(PushActivity.class);
        // idleFor(200) gives the push screen main-looper time before its bridge view is read and
        // its load is finished.
        idleFor(200);
        BridgeWebView view = push.getBridgeWebView();
        pageLoaded(view);
        // once loaded, the page was told what the signed-in user may do
        assertEquals("authority", legacyMessage(view).get("handlerName").getAsString());

        // The toast handler shows its data unchanged.
        legacyPageSends(view, legacyCall("toast", "已推送到3个平台"));
        assertEquals("已推送到3个平台", lastToast());
        // phone shows the number in a dialog instead of dialling at once.
        legacyPageSends(view, legacyCall("phone", "{\"name\":\"客服\",\"phone\":\"4008001234\"}"));
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("4008001234"));
        // auth with fail shows the dialog saying the account lacks permission for this function.
        legacyPageSends(view, legacyCall("auth", "fail"));
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("当前账号没有此功能的权限"));
        // image_preview's urls field is a JSON array inside a string, hence the escaped quotes,
        // and pos is a string too.
        legacyPageSends(view, legacyCall("image_preview", "{\"urls\":\"[\\\"" + page("h5img/house.png") + "\\\"]\",\"pos\":\"0\",\"title\":\"房源\"}"));
        assertEquals(com.oblabex.partner.base.component.ImagePreviewActivity.class.getName(), nextIntent().getComponent().getClassName());

        // the page found the session over: the app signs out at the server and goes to the login screen
        legacyPageSends(view, legacyCall("loginStatus", "logout"));
        assertEquals(com.oblabex.partner.business.user.view.LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertFalse(com.oblabex.partner.base.session.UserManager.getInstance().isLoggedIn());
        // The sign-out request reaches the server later than the login screen starts, so the test
        // waits for it instead of checking at once.
        waitUntil("the sign-out call", () -> server.calls().contains("POST /papp-repo/user/signOut"));
    }
}
