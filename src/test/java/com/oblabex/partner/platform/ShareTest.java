/*
 * Drives the app's sharing paths under Robolectric: the SDK set-up at start, the room page's share
 * dialog, a web page's share through the JS bridge, the WeChat entry screens, and the analytics
 * point recorded when a bill goes out through a share channel. Each test signs in through the
 * AppTest base. It then reads results from the test server's recorded calls and store tables, the
 * last toast, and the intents the app started. The two helpers put a client app on the device and
 * read back the share it was handed. install must come before the click that shares, because with
 * no client present the share ends in a toast, as the WeChat step of the room test shows.
 */
package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.garmetor.hybrid.mgwebkit.JsBridgeHandler;
import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.SdkInitializer;
import com.oblabex.partner.base.config.WechatConfig;
import com.oblabex.partner.bill.view.AddBillResultActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.testing.AppTest;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Share: the platforms set up at start, a room shared from its page, a web page's share, WeChat's answers;
 * and the usage analytics of a share.
 */
public class ShareTest extends AppTest {

    /** A platform's client app on the device (none is installed here otherwise). */
    static void install(String packageName) {
        // Robolectric's package manager starts with none of these apps, so a bare PackageInfo with
        // only the package name is enough for the share code to see the client as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The text a share handed to a platform's client app. */
    static Intent handedTo(String packageName) {
        // Takes the next intent the app started and requires it to be a plain ACTION_SEND aimed at
        // that one package, so a share that went to a chooser or another app fails here.
        Intent sent = nextIntent();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(packageName, sent.getPackage());
        return sent;
    }

    @Test
    public void theSharePlatformsAreSetUpWhenTheAppStartsAfterTheNotice() {
        // MogoApplication starts the outside SDKs once the privacy notice was accepted at an earlier start
        SdkInitializer.init(app());
        // The app id from WechatConfig must reach ShareSDK's developer info for the Wechat
        // platform, and QQ must be set to share through its client app.
        assertEquals(WechatConfig.wxAppId, ShareSDK.getPlatformDevInfo(Wechat.NAME).get("AppId"));
        assertEquals("true", ShareSDK.getPlatformDevInfo("QQ").get("ShareByAppClient"));
    }

    @Test
    public void aRoomIsSharedFromItsPage() {
        Activity home = signIn();
        // Deep link to room 1's detail page; the shared text checked below must carry this room's
        // title and its detail link.
        Router.getInstance().build("mogopartner:///room/detail?roomId=1").navigate(home);
        RoomDetailsActivity room = next(RoomDetailsActivity.class);
        // The share label appears only once the room has loaded, so a click before this wait would
        // find no view.
        waitUntil("the room", () -> texts(room.getWindow().getDecorView()).contains("分享"));
        click(PaymentChannelsTest.find(room.getWindow().getDecorView(), "分享"));
        // The share dialog is a fragment under the empty tag; both the fragment and its view are
        // awaited, because a fragment can be found by tag before its view is inflated.
        waitUntil("the share dialog", () -> room.getFragmentManager().findFragmentByTag("") != null
                && room.getFragmentManager().findFragmentByTag("").getView() != null);
        View dialog = room.getFragmentManager().findFragmentByTag("").getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_share_wechat).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_share_sina).getVisibility());
        // In the room dialog WeChat and Weibo are shown and QQ is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_share_qq).getVisibility());
        // no WeChat on this device
        click(dialog.findViewById(R.id.ll_share_wechat));
        // WeChat is not installed at this point, so the click gives this toast rather than a share
        // intent.
        assertEquals("目前您的微信版本过低或未安装微信，需要安装微信才能使用", lastToast());
        // Weibo gets the room's title and page
        install("com.sina.weibo");
        click(dialog.findViewById(R.id.ll_share_sina));
        String text = handedTo("com.sina.weibo").getStringExtra(Intent.EXTRA_TEXT);
        // The message argument prints the handed-over text if the check fails; both the room title
        // and the minisite detail link for room 1 must be in it.
        assertTrue(text, text.contains("阳光花园 1栋1单元101-A") && text.contains("/minisite/room/detail?roomId=1"));
        // The title and link come from the single-room share-info request, so that request must
        // have been made.
        assertTrue(server.calls().contains("GET /papp-flat/room/v1/info/findShareInfoForSingleRoom"));
        // shared: the dialog closes and the share is recorded
        waitUntil("the share record", () -> server.store().table("shareRecords").size() == 1);
    }

    @Test
    public void aWebPageSharesThroughTheBottomSheet() {
        Activity home = signIn();
        // The page url is percent-encoded into the route's query, so its own slashes and query
        // string are not read as part of the outer route.
        Router.getInstance().build("mogopartner:///MGWebkit?url=" + Uri.encode(server.url() + "/minisite/partnerApp/activityList")).navigate(home);
        MGWebViewActivity kit = next(MGWebViewActivity.class);
        WebView view = kit.findViewById(R.id.webView);
        // Builds the message a page script posts to the bridge: handler wkShare, callback id 1,
        // and data as a JSON array string holding one share item with platform, title, content and
        // url.
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "wkShare");
        message.addProperty("callbackId", "1");
        message.addProperty("data", "[{\"platform\":24,\"title\":\"春季招租\",\"content\":\"免押入住\",\"url\":\"https://h5.rental-partner.example/minisite/gift?activityId=6\"}]");
        ((JsBridgeHandler) shadowOf(view).getJavascriptInterface("JSMessageDispatcher")).onMessage(message.toString());
        // Runs the queued main-looper work so the bottom sheet is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("QQ"));
        install("com.tencent.mobileqq");
        // QQ is installed before this click, since the share looks for the client when the item is
        // clicked; the click goes to the parent of the QQ label.
        click((View) PaymentChannelsTest.find(sheet, "QQ").getParent());
        String text = handedTo("com.tencent.mobileqq").getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("春季招租") && text.contains("gift?activityId=6"));
    }

    @Test
    public void weChatsAnswersAreTakenOnlyFromWeChat() {
        signIn();
        // an intent that did not come from the WeChat app (none is installed) is not handled: the screen stays
        Intent fake = new Intent().putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0);
        // Opens the entry screen with the WeChat response extras; if it is still not finishing,
        // the screen did not treat the extras as an answer.
        Activity entry = open(fake.setClass(app(), com.oblabex.partner.wxapi.WXEntryActivity.class));
        assertFalse(entry.isFinishing());
        // The intent is copied so that setClass for the pay screen does not change the intent
        // already given to the first screen.
        Activity payEntry = open(new Intent(fake).setClass(app(), com.oblabex.partner.wxapi.WXPayEntryActivity.class));
        assertFalse(payEntry.isFinishing());
    }

    @Test
    public void aBillSentThroughAShareChannelIsCountedInTheUsageAnalytics() {
        signIn();
        // Opens the bill result screen directly, with no extras; its send-channel view lists the
        // share channels.
        AddBillResultActivity result = open(new Intent(app(), AddBillResultActivity.class));
        View channels = result.findViewById(R.id.channel_view_send);
        waitUntil("the share channels", () -> PaymentChannelsTest.find(channels, "微信") != null);
        View weChat = PaymentChannelsTest.find(channels, "微信");
        while (!weChat.hasOnClickListeners()) weChat = (View) weChat.getParent();
        // The loop above climbs from the WeChat label to the nearest ancestor with a click
        // listener, and that view is clicked.
        click(weChat);
        // The usage point is looked up by its pn code in the server's buriedPoints table; its uid
        // must be the signed-in account's (10001) and its extend JSON must contain a sourceType
        // key.
        waitUntil("the usage point", () -> server.store().table("buriedPoints").first("pn", "T_0050201") != null);
        JsonObject point = server.store().table("buriedPoints").first("pn", "T_0050201");
        assertEquals("10001", point.get("uid").getAsString());
        assertTrue(point.get("extend").getAsString(), point.get("extend").getAsString().contains("\"sourceType\""));
    }
}
