/*
 * Checks the screen that follows signing, opened by route for an e-contract lease on room 1.
 * Pressing Done before the renter has scanned offers an SMS reminder, which must reach the
 * server's message table with the renter's phone. A smart lock row seeded into the server store
 * makes the lock section appear and open its settings. On the sale-info screen, a renter source
 * picked from a dialog and a signing manager picked from a list are saved onto the lease.
 */
package com.oblabex.partner.leases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.lease.base.view.OrderResultActivity;
import com.oblabex.partner.lease.base.view.OrderSaleInfoActivity;
import com.oblabex.partner.lease.base.view.OrderSmartInfoActivity;
import com.oblabex.partner.lease.base.view.SignedManagerListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** After signing: reminding the renter and the room's smart lock, renter source and signing manager. */
public class OrderFollowUpTest extends LeaseFlows {

    OrderResultActivity openResult() {
        Activity home = signIn();
        int id = signedLease(1, 2);
        // contractType=2 in the route matches the e-contract lease just registered, and orderId
        // carries that lease's id.
        Router.getInstance().build("mogopartner:///signorder/result?orderId=" + id + "&contractType=2&signType=2").navigate(home);
        return next(OrderResultActivity.class);
    }

    @Test
    public void finishingBeforeTheRenterScannedOffersToRemindThem() {
        OrderResultActivity result = openResult();
        // the share channels have loaded: "done" asks whether the renter has scanned the contract's code
        waitUntil("the share channels", () -> server.calls().contains("GET /papp-host/share/v1/listById"));
        // Seeing the call only proves it was sent. settle gives its reply time to be applied
        // before Done is pressed.
        settle();
        shadowOf(result).clickMenuItem(R.id.action_operate);
        // The offer comes up as a dialog, so the wait is for a dialog showing the reminder button.
        waitUntil("the reminder offer", () -> lastDialog() != null && texts(lastDialog().getWindow().getDecorView()).contains("发送短信通知"));
        dialogClick("发送短信通知");
        waitUntil("the reminder", () -> ShadowToast.showedToast("短信发送成功"));
        // The reminder is read back from the first row of the server's message table.
        JsonObject sms = server.store().table("leaseMessages").rows().get(0);
        assertEquals(RENTER_PHONE, sms.get("phone").getAsString());
        // After the reminder succeeds the result screen is closing.
        assertTrue(result.isFinishing());
    }

    @Test
    public void aRoomsSmartLockSettingsAreShownAfterSigning() {
        // room 1 has a smart lock whose code goes out when the lease starts and freezes three days after moving in
        JsonObject lock = new JsonObject();
        lock.addProperty("roomId", 1);
        lock.addProperty("sendPwType", 2);
        lock.addProperty("freezePwDays", 3);
        // The lock row has to be in the store before openResult, because the result screen reads
        // the room's lock settings when it loads.
        server.store().table("leaseSmartLocks").insert(lock);
        OrderResultActivity result = openResult();
        // The smart lock section becomes visible only once the lock settings have come back.
        waitUntil("the smart lock row", () -> result.findViewById(R.id.layout_smart).getVisibility() == android.view.View.VISIBLE);
        click(result, R.id.tsf_smart);
        OrderSmartInfoActivity smart = next(OrderSmartInfoActivity.class);
        assertTrue(texts(smart.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("合同生效", "入住时间后3天")));
    }

    @Test
    public void renterSourceAndSigningManagerAreSavedOnTheLease() {
        OrderResultActivity result = openResult();
        click(result, R.id.tsf_sale);
        OrderSaleInfoActivity sale = next(OrderSaleInfoActivity.class);
        waitUntil("the renter sources", () -> server.calls().contains("POST /papp-sale/renterSource/v1/getSalesRenterSourceTypeList"));
        // As above, the call being sent is not enough: settle lets the source list reply fill the
        // screen before the dialog opens.
        settle();
        click(sale, R.id.tsf_renter_source);
        // clickText climbs from the option's text to its clickable row in the dialog.
        clickText(lastDialog().getWindow().getDecorView(), "中介带看");
        click(sale, R.id.tsf_signed_manager);
        SignedManagerListActivity managers = next(SignedManagerListActivity.class);
        waitUntil("the managers", () -> find(managers.getWindow().getDecorView(), android.widget.TextView.class, "李明/13800000002") != null);
        clickText(managers.getWindow().getDecorView(), "李明/13800000002");
        // idleFor gives the manager pick time to reach the sale screen before Save reads it.
        idleFor(400);
        click(sale, R.id.btn_save);
        waitUntil("the save", () -> ShadowToast.showedToast("保存成功"));
        assertEquals("20001", lease().get("signedManagerId").getAsString());
        // The saved source name combines a group name with the tapped option, so it differs from
        // the text clicked above.
        assertEquals("线下-中介带看", lease().get("renterSourceTypeName").getAsString());
    }
}
