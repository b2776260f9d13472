/*
 * Sends the broadcasts the push SDK would deliver to the app's receiver and checks the screens and
 * notifications that follow. push() builds an intent with the given action and a JSON extra made
 * by message() from a jump code and its value. It broadcasts that intent within the app's package
 * and idles briefly. screenOf() turns each started intent into a class name, whether the intent
 * was explicit or matched by its action. The tests cover registration reporting, a table of jump
 * codes, a target id reaching its screen, a signed-out user, and alert notifications with the
 * payment alert turned off.
 */
package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import cn.jpush.android.api.JPushInterface;

import com.oblabex.partner.base.session.TipsPreferences;
import com.oblabex.partner.business.bill.view.DealActivity;
import com.oblabex.partner.business.bill.view.DealDetailActivity;
import com.oblabex.partner.business.bill.view.NewBillListActivity;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.business.user.view.LoginActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.info.view.LeaseListActivity;
import com.oblabex.partner.repair.RepairDetailActivity;
import com.oblabex.partner.repair.RepairManageActivity;
import com.oblabex.partner.testing.AppTest;

import org.junit.Test;

/** Push: a notification's jump opens its screen for each jump code; order and payment alerts sound. */
public class PushTest extends AppTest {

    /** What the push SDK broadcasts to the app's receiver (component.receiver.MyJpushReceiver). */
    static void push(String action, String extra) {
        // Category and package are both set to the app's package, so only the app's own receivers
        // get the broadcast.
        Intent intent = new Intent(action).addCategory(app().getPackageName()).setPackage(app().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "蘑菇伙伴");
        // Fixed alert text; aNewOrderSoundsItsAlertAndAPaymentAlertCanBeOff expects it as the
        // notification's content.
        intent.putExtra(JPushInterface.EXTRA_ALERT, "您有一笔新订单");
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app().sendBroadcast(intent);
        idleFor(10);
    }

    /**
     * jumpValue is added as a string that holds JSON, not as a nested object, so the receiver gets
     * it as text.
     */
    static String message(String jumpCode, String jumpValue) {
        com.google.gson.JsonObject message = new com.google.gson.JsonObject();
        message.addProperty("jumpCode", jumpCode);
        message.addProperty("jumpValue", jumpValue);
        return message.toString();
    }

    /** The screen an intent the app started leads to (explicit, or resolved by its action). */
    static String screenOf(Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        // Implicit intents are resolved the way the package manager would, with no flags. A failed
        // lookup returns readable text, so the assertion message names the intent.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        return info == null ? "nothing for " + intent : info.activityInfo.name;
    }

    @Test
    public void theDeviceRegistersForPushAndTheServerLearnsItsId() {
        // MogoApplication starts the push SDK once the privacy notice was accepted at an earlier start
        com.oblabex.partner.SdkInitializer.init(app());
        // Read straight from the SDK after init; the app-open report sent after sign-in must carry
        // this same id.
        String regId = JPushInterface.getRegistrationID(app());
        assertFalse(regId.isEmpty());
        signIn();
        waitUntil("the app-open report", () -> server.store().table("terminalOpens").size() > 0);
        assertEquals(regId, server.store().table("terminalOpens").rows().get(0).get("regId").getAsString());
    }

    @Test
    public void eachJumpCodeOpensItsScreen() {
        signIn();
        // Each row holds a jump code, its jumpValue JSON and the expected screen class. Several
        // codes lead to the same screen, such as the three bill lists and the web pages, so the
        // table checks routing rather than distinct screens.
        String[][] jumps = {
                {"MODULE_PappCommon", "{\"schema\":\"mogopartner:///im\"}", HomeActivity.class.getName()},
                {"MODULE_PappRepairResolvedList", "{\"status\":2}", RepairManageActivity.class.getName()},
                {"MODULE_PappRepairDetail", "{\"repairId\":5}", RepairDetailActivity.class.getName()},
                {"MODULE_PappLogin", "{}", LoginActivity.class.getName()},
                {"MODULE_PappRoomDetail", "{\"roomId\":\"1\"}", RoomDetailsActivity.class.getName()},
                {"MODULE_PappRoomPrototype", "{\"prototypeId\":\"3\"}", "com.oblabex.partner.component.activity.room.CentralizedHousePrototypeInfoActivity"},
                {"MODULE_PappRoomStateDiagramJz", "{\"communityId\":\"1\"}", "com.oblabex.partner.business.room.view.CentralizedHouseEditActivity"},
                {"MODULE_PappAcctOnlineList", "{}", DealActivity.class.getName()},
                {"MODULE_PappPaidDetail", "{\"feeId\":7}", "com.oblabex.partner.bill.view.GatheringInfoActivity"},
                {"MODULE_PappMesgFinanceList", "{\"bizType\":\"1\"}", "com.oblabex.partner.widget.hybrid.MGWebViewActivity"},
                {"MODULE_PappMesgHousingList", "{\"bizType\":\"2\"}", "com.oblabex.partner.widget.hybrid.MGWebViewActivity"},
                {"MODULE_PappBillUnpayList", "{}", NewBillListActivity.class.getName()},
                {"MODULE_PappBillPaidList", "{}", NewBillListActivity.class.getName()},
                {"MODULE_PappBillOweList", "{}", NewBillListActivity.class.getName()},
                {"MODULE_PappSignedOrderToExpireList", "{}", LeaseListActivity.class.getName()},
                {"MODULE_PappSignedOrderDetail", "{\"signedOrderId\":901}", LeaseDetailActivity.class.getName()},
                {"MODULE_PappReservationOrderDetail", "{\"reservationOrderId\":3}", "com.oblabex.partner.reserve.view.ReserveDetailsActivity"},
                {"MODULE_PappURL", "{\"url\":\"https://h5.rental-partner.example/minisite/notice\"}", WebPageActivity.class.getName()},
                {"MODULE_PappMogoScoreIndex", "{}", WebPageActivity.class.getName()},
                {"MODULE_PappWaterDetail", "{\"waterId\":12}", DealDetailActivity.class.getName()},
                {"MODULE_PappYudingDetail", "{\"bookId\":4}", "com.oblabex.partner.book.view.BookDetailActivity"},
                {"MODULE_PappActivityIndex", "{\"activityId\":6}", WebPageActivity.class.getName()},
        };
        for (String[] jump : jumps) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, message(jump[0], jump[1]));
            // getNextStartedActivity removes what it returns, so the null check below proves
            // exactly one screen per push and leaves the queue empty for the next row.
            Intent started = shadowOf(app()).getNextStartedActivity();
            assertNotNull(jump[0] + " opened nothing", started);
            assertEquals(jump[0], jump[2], screenOf(started));
            assertNull(jump[0] + " opened more than one screen", shadowOf(app()).getNextStartedActivity());
        }
    }

    @Test
    public void aJumpCarriesItsTargetToTheScreen() {
        signIn();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, message("MODULE_PappRoomDetail", "{\"roomId\":\"1\"}"));
        RoomDetailsActivity room = next(RoomDetailsActivity.class);
        // The room label is only shown if the roomId from jumpValue reached the screen and room 1
        // was loaded.
        waitUntil("the room", () -> texts(room.getWindow().getDecorView()).contains("1栋1单元101-A"));
    }

    @Test
    public void aSignedOutUserIsSentToLoginAndTheJumpDropped() {
        // No signIn first, so the push arrives without a session.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, message("MODULE_PappSignedOrderDetail", "{\"signedOrderId\":901}"));
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Drains every started intent, so the checks hold whatever order the screens were started
        // in.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) opened.add(screenOf(i));
        assertTrue(opened.toString(), opened.contains(LoginActivity.class.getName()));
        assertFalse(opened.toString(), opened.contains(LeaseDetailActivity.class.getName()));
    }

    static java.util.List<Notification> notifications() {
        // Robolectric's record of the notifications posted and not cancelled.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aNewOrderSoundsItsAlertAndAPaymentAlertCanBeOff() {
        signIn();
        // The order push must post exactly one notification, with the alert text from push() as
        // its content.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, message("MODULE_PappYudingDetail", "{\"bookId\":4,\"voiceType\":\"S16101\"}"));
        assertEquals(1, notifications().size());
        assertEquals("您有一笔新订单", shadowOf(notifications().get(0)).getContentText());
        // payment alerts switched off in the voice settings: no alert
        TipsPreferences.setMoneyTipEnabled(app(), false);
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // cancelAll emptied the record first, so 0 means the payment push posted nothing, instead
        // of counting the earlier notification.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, message("MODULE_PappPaidDetail", "{\"feeId\":7,\"voiceType\":\"S16102\"}"));
        assertEquals(0, notifications().size());
    }
}
