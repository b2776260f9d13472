/*
 * Exercises the marketing area end to end: tests sign in, follow router paths into the marketing
 * home, the channel publishing screen, broker terms, activity and poster sharing, one-tap push and
 * a web promotion page. They then check toasts, started intents and the rows the test server's
 * store holds afterwards. Web pages are driven by hand, since Robolectric runs no script:
 * pageLoaded fires the WebViewClient's start and finish callbacks, and legacyPageSends feeds one
 * bridge message through shouldOverrideUrlLoading. Sharing to an app needs its package installed
 * in the shadow package manager first, and the sharing tests sign in through
 * signedInWithMarketing.
 */
package com.oblabex.partner.sdm_repair_zgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.SdkInitializer;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.push.view.PushActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;
import com.oblabex.partner.zgg.view.ZggMainActivity;
import com.oblabex.partner.zgg.view.activities.ActivityMainActivity;
import com.oblabex.partner.zgg.view.house.HousePublishManagerActivity;
import com.oblabex.partner.zgg.view.house.SetBrokerInfoActivity;
import com.oblabex.partner.zgg.view.poster.PosterMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Marketing: the channel-marketing home, rooms on and off channels, broker terms, activities, posters, one-tap push, the Alipay promotion. */
@Config(qualifiers = "h900dp")                                      // a screen tall enough for a channel's rooms
public class MarketingTest extends AreaTest {

    /** The rooms page of one channel of the publishing screen. */
    private static View channelPage(HousePublishManagerActivity publish, int index) {
        // The channels come from a request, so the adapter may be missing or short at first; the
        // page count must exceed index before getItem is asked for it.
        ViewPager pager = publish.findViewById(R.id.view_pager);
        waitUntil("the channels", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Scans the room's rows in channelRooms for the one whose channel matches, e.g. onChannel(2,
     * 2) is room 2 on channel 2; it gives null when the room has no row there.
     */
    private JsonObject onChannel(int roomId, int channel) {
        for (JsonObject r : server.store().table("channelRooms").where("roomId", roomId)) {
            if (r.get("channel").getAsInt() == channel) return r;
        }
        return null;
    }

    @Test
    public void theMarketingHomeShowsTheChannelsAndLeadsToOne() {
        ZggMainActivity zgg = route(signIn(), "/zgg/main", ZggMainActivity.class);
        // shows scrolls lists page by page while waiting, so texts in rows below the screen are
        // still found.
        shows(zgg, "支付宝&青禾");
        shows(zgg, "2间未推广");
        // The activities block turns visible only after the platform's activities have been
        // loaded.
        waitUntil("the platform's activities", () -> zgg.findViewById(R.id.ll_activity).getVisibility() == View.VISIBLE);
        // Tapping a channel's entry in the home's list opens the publishing screen at that
        // channel's page.
        tap(zgg.findViewById(R.id.recycler_view), "经纪人");
        HousePublishManagerActivity publish = then(HousePublishManagerActivity.class);
        ViewPager channels = publish.findViewById(R.id.view_pager);
        // Page 1 is the broker channel; the other tests open it with channel=2, and channel=1 with
        // page 0.
        waitUntil("the broker channel's page", () -> channels.getAdapter() != null && channels.getCurrentItem() == 1);
    }

    @Test
    public void anActivityBannerOpensItsWholeLink() {
        // Appends &from=banner to every stored activity link, so the final check shows the banner
        // passes the stored link through whole, suffix included.
        for (JsonObject a : server.store().table("platformActivities").rows()) {
            a.addProperty("skipUrl", a.get("skipUrl").getAsString() + "&from=banner");
        }
        ZggMainActivity zgg = route(signIn(), "/zgg/main", ZggMainActivity.class);
        // The banner's first child holds the slides, which are added only once the activities
        // reply has been laid out.
        ViewGroup banner = (ViewGroup) ((ViewGroup) zgg.findViewById(R.id.activity_banner)).getChildAt(0);
        waitUntil("the activity banner", () -> { idleFor(20); banner.requestLayout(); return banner.getChildCount() > 0; });
        click(banner.getChildAt(0));
        MGWebViewActivity page = then(MGWebViewActivity.class);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The stored link is a path, so the loaded URL begins with /minisite and must still end
        // with the appended suffix.
        assertTrue(url, url.startsWith("/minisite/partnerApp/houseConfirm?activityId=") && url.endsWith("&from=banner"));
    }

    @Test
    public void roomsGoOnAChannelAndOffItInBulk() {
        // channel=2 opens the publishing screen on the broker page, index 1.
        HousePublishManagerActivity publish = route(signIn(), "/zgg/housePublish/main?channel=2", HousePublishManagerActivity.class);
        View broker = channelPage(publish, 1);
        click(inRow(broker, "阳光花园 1栋1单元101-B", R.id.cb_select));
        click(broker.findViewById(R.id.btn_publish));
        // confirm clicks btn_confirm in the newest dialog asking this question, and fails at once
        // if there is none.
        confirm("确认上架所选房源？");
        toasts("上架成功1套");
        // The store row for room 2 on channel 2 now has status 1; after the take-down below the
        // same row has status 0.
        assertEquals(1, onChannel(2, 2).get("status").getAsInt());
        com.google.android.material.tabs.TabLayout status = broker.findViewById(R.id.tab_status);
        // Tab 1's label carries the count of rooms on the channel, refreshed after the publish
        // reply, hence the idling inside the wait.
        waitUntil("the count of rooms on the channel", () -> { idleFor(20); return "推广中(1)".contentEquals(status.getTabAt(1).getText()); });
        // On tab 1 the same button takes the chosen rooms off the channel, as the second
        // confirmation question shows.
        click(status.getTabAt(1).view);
        click(inRow(broker, "阳光花园 1栋1单元101-B", R.id.cb_select));
        click(broker.findViewById(R.id.btn_publish));
        confirm("确认下架所选房源？");
        toasts("下架成功1套");
        assertEquals(0, onChannel(2, 2).get("status").getAsInt());
    }

    @Test
    public void aChannelNeedsTheDepositBeforeRoomsGoOnIt() {
        // channel=1 opens the first page; its two notices come up in turn and are each picked as
        // they appear.
        HousePublishManagerActivity publish = route(signIn(), "/zgg/housePublish/main?channel=1", HousePublishManagerActivity.class);
        View alipay = channelPage(publish, 0);
        pick("立即缴纳");                                           // the deposit notice of an unauthorised channel
        pick("我知道了");                                           // the publishing notice of a first visit
        // The close button dismisses what the notices left on the screen so the page's own buttons
        // can be tapped.
        click(publish.findViewById(R.id.close));
        // Publishing with no room chosen only toasts and sends nothing.
        click(alipay.findViewById(R.id.btn_publish));
        assertEquals("请选择房源", lastToast());
        click(inRow(alipay, "阳光花园 1栋1单元101-B", R.id.cb_select));
        click(alipay.findViewById(R.id.btn_publish));
        confirm("确认上架所选房源？");
        toasts("请先缴纳保证金再推广房源");
        // The server refuses until the deposit is paid, so no channelRooms row is written at all.
        assertEquals(0, server.store().table("channelRooms").size());
    }

    @Test
    public void aChannelOtherThanTheLinkedOneShowsItsOwnNotice() {
        // Removes the first marketChannels rows of channels 1 and 2; channel 1's page must then
        // show the account-authorisation notice instead.
        server.store().table("marketChannels").remove(server.store().table("marketChannels").first("channel", 1));
        server.store().table("marketChannels").remove(server.store().table("marketChannels").first("channel", 2));
        HousePublishManagerActivity publish = route(signIn(), "/zgg/housePublish/main?channel=1", HousePublishManagerActivity.class);
        channelPage(publish, 0);
        android.widget.TextView notice = publish.findViewById(R.id.tv_notice);
        waitUntil("the channel's notice", () -> { idleFor(20); return "授权闲鱼账号后才能在该渠道发布房源".contentEquals(notice.getText()); });
    }

    @Test
    public void brokerTermsAreSetForChosenRooms() {
        HousePublishManagerActivity publish = route(signIn(), "/zgg/housePublish/main?channel=2", HousePublishManagerActivity.class);
        View broker = channelPage(publish, 1);
        click(inRow(broker, "阳光花园 1栋1单元101-B", R.id.cb_select));
        // The commission button opens the terms screen for the rooms just chosen.
        click(broker.findViewById(R.id.btn_commission));
        SetBrokerInfoActivity terms = then(SetBrokerInfoActivity.class);
        ((com.garmetor.widget.mgitem.MsgForm) terms.findViewById(R.id.msg_remark)).setValue("带客看房另有奖励");
        click(terms, R.id.btn_save);
        // The screen finishes after the save, so the store is read only once its values have been
        // written.
        waitUntil("the terms to be saved", terms::isFinishing);
        JsonObject entry = onChannel(2, 2);
        // Both the commission rate and the remark land on the row of room 2 on channel 2.
        assertEquals("50", entry.get("brokerCommissionRate").getAsString());
        assertEquals("带客看房另有奖励", entry.get("brokerRemark").getAsString());
    }

    /** The row of a list that shows the text, and the view with the id in it. */
    static View inRow(View list, String text, int id) {
        // Unlike find, seek scrolls a RecyclerView by half its height per round, and back to the
        // top at the end, so a row off the screen is eventually laid out.
        try {
            waitUntil("\"" + text + "\" in the list", () -> {
                idleFor(20);
                list.requestLayout();
                return seek(list, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(list) + ", last toast " + lastToast());
        }
        // Climbs from the text view through its parents until one holds a view with the id; that
        // first ancestor is taken as the row.
        View row = find(list, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** Signs in; the Mine tab tells the app whether the landlord bought the marketing service (isBuyZgg). */
    private Activity signedInWithMarketing() {
        Activity home = signIn();
        AHBottomNavigation bar = home.findViewById(R.id.bottom_navigation);
        // The bar is used only once all five tabs exist, so that Mine can be tapped.
        waitUntil("the bottom bar", () -> bar.getItemsCount() == 5);
        tap(bar, "我的");
        // Opening Mine makes the app load the user's details, which set UserManager's isBuyZgg
        // flag.
        waitUntil("the marketing service", () -> UserManager.getInstance().isBuyZgg);
        SdkInitializer.init(app());                                  // the SDKs start when the app starts after the privacy notice
        return home;
    }

    private static void wechatInstalled() {
        // With the package present, the share code's check for the WeChat client finds it.
        installed("com.tencent.mm");
    }

    private static void installed(String packageName) {
        PackageInfo client = new PackageInfo();
        client.packageName = packageName;
        // installPackage adds the package to Robolectric's package manager, so lookups for that
        // name succeed.
        shadowOf(app().getPackageManager()).installPackage(client);
    }

    /** Shares the platform activity 春季招租节 with the share panel's button; returns what the platform's app is handed. */
    private Intent shareActivity(int button) {
        // The marketing home's share button opens the list of platform activities.
        ZggMainActivity zgg = route(signedInWithMarketing(), "/zgg/main", ZggMainActivity.class);
        click(zgg, R.id.ll_share_market);
        ActivityMainActivity activities = then(ActivityMainActivity.class);
        click(inRow(activities.findViewById(R.id.recycler_view), "春季招租节", R.id.iv_share));
        // Waits for the dialog that holds the wanted button, not for just any dialog, since
        // another may come up before the share panel.
        waitUntil("the share panel", () -> lastDialog() != null && lastDialog().findViewById(button) != null);
        click(lastDialog().findViewById(button));
        return nextIntent();
    }

    @Test
    public void platformActivitiesAreSharedToWeChat() {
        wechatInstalled();
        Intent sent = shareActivity(R.id.ll_share_wechat);
        // The share is a plain ACTION_SEND sent straight to the WeChat package, with the
        // activity's link in its text.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("activityId=1"));
    }

    @Test
    public void anActivitySharedToWeiboCarriesItsText() {
        installed("com.sina.weibo");
        Intent sent = shareActivity(R.id.ll_share_sina);
        assertEquals("com.sina.weibo", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The text is a fixed lead-in followed by the activity's link, so it starts with the
        // lead-in and an http address and carries activityId=1.
        assertTrue(text, text.startsWith("平台活动进行中，快来看看吧：http") && text.contains("activityId=1"));
    }

    @Test
    public void aPosterIsMadeAndSharedToWeChat() {
        wechatInstalled();
        ZggMainActivity zgg = route(signedInWithMarketing(), "/zgg/main", ZggMainActivity.class);
        click(zgg, R.id.ll_share_ad);
        PosterMainActivity posters = then(PosterMainActivity.class);
        idleFor(300);                                                 // the poster pages load shortly after they show
        // the room poster's own picture: the app asks for it only once the room tab has its posters (the marketing
        // tab's picture may come first, while the room tab's reply is still on its way and WeChat would get nothing)
        waitUntil("the room poster", () -> {
            // Exactly one room poster (templateType 1) must exist, and its image must have been
            // fetched by id, e.g. id 5 gives GET /flat-poster/image/5.png.
            java.util.List<JsonObject> made = server.store().table("posters").where("templateType", 1);
            return made.size() == 1 && server.calls().contains("GET /flat-poster/image/" + made.get(0).get("id").getAsString() + ".png");
        });
        click(posters, R.id.ll_share_wechat);
        Intent sent = nextIntent();
        assertEquals("com.tencent.mm", sent.getPackage());          // the stand-in hands WeChat no picture, only the share
    }

    @Test
    public void listingsArePushedAndSharedFromTheOneTapPage() {
        wechatInstalled();
        PushActivity push = route(signedInWithMarketing(), "/onekeypush", PushActivity.class);
        android.webkit.WebView page = push.getCurrentWebView();
        // The page counts as loaded only after the client's start and finish callbacks; without
        // them the bridge may not take messages.
        pageLoaded(page);
        // The data's shareModel is itself a JSON string of an array of two share items, hence the
        // double escaping; the first item's title must reach the shared text.
        legacyPageSends(page, legacyCall("pushShareDetail", "{\"shareModel\": \"[{\\\"title\\\": \\\"阳光花园整租\\\", "
                + "\\\"url\\\": \\\"https://h5.app.example/minisite/onepush/room?id=1\\\"}, {\\\"title\\\": \\\"朋友圈\\\"}]\"}"));
        click(push, R.id.btn_share);
        // the share menu, not simply the latest dialog: a loading dialog of a screen still loading may come up after it
        waitUntil("the share menu", () -> offering("Wechat") != null);
        // The share menu is a list, so choose clicks its row through the AdapterView instead of
        // tapping the text.
        choose(offering("Wechat").getWindow().getDecorView(), "Wechat");
        Intent sent = nextIntent();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("阳光花园整租"));
    }

    @Test
    public void anEmptyShareListStillSharesToWechat() {
        wechatInstalled();
        PushActivity push = route(signedInWithMarketing(), "/onekeypush", PushActivity.class);
        android.webkit.WebView page = push.getCurrentWebView();
        pageLoaded(page);
        // An empty shareModel array must still let the menu open and send a share to WeChat.
        legacyPageSends(page, legacyCall("pushShareDetail", "{\"shareModel\": \"[]\"}"));
        click(push, R.id.btn_share);
        waitUntil("the share menu", () -> offering("Wechat") != null);
        choose(offering("Wechat").getWindow().getDecorView(), "Wechat");
        assertEquals("com.tencent.mm", nextIntent().getPackage());
    }

    @Test
    public void theAlipayPromotionIsJoinedAndRoomsLeaveItsDepositFreeOffer() {
        // Room 1 starts in the promotion with cancelFree false; the test ends once the app has set
        // it to true.
        server.store().table("spreadRooms").insert(com.google.gson.JsonParser.parseString(
                "{\"roomId\": \"1\", \"landlordId\": \"10001\", \"spread\": true, \"cancelFree\": false}").getAsJsonObject());
        WebPageActivity web = route(signIn(), "/webview?title=" + android.net.Uri.encode("支付宝租房") + "&url=spread/first.html", WebPageActivity.class);
        android.webkit.WebView page = web.findViewById(R.id.wv);
        pageLoaded(page);
        // The page's applyFirst message makes the app show the terms dialog, which is then agreed
        // to.
        legacyPageSends(page, legacyCall("applyFirst", "{}"));
        pick("同意并参与");
        // Joining writes a single landlord row whose firstSaved flag must be true.
        waitUntil("the terms to be agreed", () -> server.store().table("spreadLandlords").size() == 1
                && server.store().table("spreadLandlords").get(1).get("firstSaved").getAsBoolean());
        // An empty room list is refused with a toast before anything is asked.
        legacyPageSends(page, legacyCall("addcancelfree", "{\"rooms\": \"[]\"}"));
        assertEquals("请至少选择一个房源", lastToast());
        // With room 1 chosen, the app asks for confirmation before it updates the room.
        legacyPageSends(page, legacyCall("addcancelfree", "{\"rooms\": \"[1]\"}"));
        pick("确定");
        JsonObject room = server.store().table("spreadRooms").get(1);
        waitUntil("the room to leave the deposit-free offer", () -> room.get("cancelFree").getAsBoolean());
    }

    /** The WebView tells its client that the page has loaded (Robolectric's WebView loads nothing itself). */
    private static void pageLoaded(android.webkit.WebView view) {
        // The callbacks get the URL the app itself loaded, with no favicon, in the order a real
        // load reports them.
        String url = shadowOf(view).getLastLoadedUrl();
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        idleFor(10);
    }

    /** The legacy page sends a message: its script loads oblabex://__QUEUE_MESSAGE__/, native fetches the queue. */
    private static void legacyPageSends(android.webkit.WebView view, JsonObject message) {
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // The first URL only tells the app that messages are waiting; the second hands over the
        // queue as a URL-encoded JSON array, here of one message.
        client.shouldOverrideUrlLoading(view, "oblabex://__QUEUE_MESSAGE__/");
        client.shouldOverrideUrlLoading(view, "oblabex://return/_fetchQueue/" + android.net.Uri.encode("[" + message + "]"));
        idleFor(10);
    }

    private static JsonObject legacyCall(String handlerName, String data) {
        // data is a string field, not an object, so callers pass JSON already turned into text.
        JsonObject m = new JsonObject();
        m.addProperty("handlerName", handlerName);
        m.addProperty("data", data);
        return m;
    }
}
